/*
 * Part of the back-end stand-in (see BackendServer): product and promotion orders (schemes and fees, busihandle, broadband renewal, VastIT serial numbers).
 */
package standin.backend;

class ProductActions {

    private final World world;

    ProductActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
    }
}
