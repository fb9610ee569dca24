/*
 * Part of the back-end stand-in (see BackendServer): orders, drafts, work orders, invoices and photo retake (order lists and details, cancel, invoices, work orders).
 */
package standin.backend;

class OrderActions {

    private final World world;

    OrderActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
    }
}
