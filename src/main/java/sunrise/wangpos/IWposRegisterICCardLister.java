/*
 * Callback interface whose single method reports a boolean ready state.
 */
package sunrise.wangpos;

public interface IWposRegisterICCardLister {

    public abstract void ready(boolean show);


}
