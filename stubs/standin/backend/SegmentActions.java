/*
 * Part of the back-end stand-in (see BackendServer): the actions of the segments that the flows share (developer and blacklist checks, user count, photo, goods, pay centre, paperless signing, order state).
 */
package standin.backend;

class SegmentActions {

    private final World world;

    SegmentActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
    }
}
