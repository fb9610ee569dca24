/*
 * Part of the back-end stand-in (see BackendServer): payments and account queries (account query, cash payment, agent recharge, deposit, port-out query).
 */
package standin.backend;

class PaymentActions {

    private final World world;

    PaymentActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
    }
}
