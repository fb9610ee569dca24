// Stand-in for in.srain.cube.views.ptr.PtrDefaultHandler2: the pull-up (load more) handler of the
// later ultra-ptr forks; ultra-ptr 1.0.11 (used here) has only PtrDefaultHandler / PtrHandler.
package in.srain.cube.views.ptr;

/**
 * A PtrDefaultHandler that also takes the load-more callback. PtrFrameLayout 1.0.11 only pulls
 * down, so it calls onRefreshBegin; onLoadMoreBegin is there for code written against the fork.
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
