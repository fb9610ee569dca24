/*
 * Part of the back-end stand-in (see BackendServer): the user tab's actions (password, developer settings, messages, service-manager binding, e-sign state, problem page).
 */
package standin.backend;

class UserActions {

    private final World world;

    UserActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
    }
}
