/*
 * Part of the back-end stand-in (see BackendServer): mobile account opening (numbers, pre-hold, makeup, pre-commit, card data, write-card result, group and intent orders).
 */
package standin.backend;

class MobileActions {

    private final World world;

    MobileActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
    }
}
