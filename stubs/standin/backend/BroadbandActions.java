/*
 * Part of the back-end stand-in (see BackendServer): broadband, fixed line and TV installs (addresses, broadband numbers, modems, fees, orders).
 */
package standin.backend;

class BroadbandActions {

    private final World world;

    BroadbandActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
    }
}
