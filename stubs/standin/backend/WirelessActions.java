/*
 * Part of the back-end stand-in (see BackendServer): wireless broadband, terminal change, pre-registration and pre-orders (ICCIDs, terminals, intent orders).
 */
package standin.backend;

class WirelessActions {

    private final World world;

    WirelessActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
    }
}
