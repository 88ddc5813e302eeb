/*
 * Handles menu item clicks in two ways. The no-argument constructor leaves listener and target
 * empty, for the caller to fill with a receiver and a reflective Method. The other constructor
 * forwards to a real listener after wrapping the item through a MenuItemWrapperFactory.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickAdapter implements MenuItem.OnMenuItemClickListener
{
    public final int mode;
    /**
     * Matches the single MenuItem argument passed to invoke below.
     */
    public static final Class[] PARAMETER_TYPES = {MenuItem.class};
    public Object listener;
    public Object target;
    
    public MenuItemClickAdapter() {
        this.mode = 0;
    }
    
    public MenuItemClickAdapter(final MenuItemWrapperFactory target, final MenuItem.OnMenuItemClickListener listener) {
        this.mode = 1;
        this.target = target;
        this.listener = listener;
    }
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (mode) {
            default: {
                final Object listener = this.listener;
                final Method method = (Method)this.target;
                try {
                    // Only a primitive boolean result is passed back. A method returning a boxed
                    // Boolean or anything else is still invoked, but the click then counts as
                    // handled and true is returned.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return (boolean)method.invoke(listener, menuItem);
                    }
                    method.invoke(listener, menuItem);
                    return true;
                }
                catch (Exception cause) {
                    throw new RuntimeException(cause);
                }
            }
            case 1: {
                return ((MenuItem.OnMenuItemClickListener)this.listener).onMenuItemClick(((MenuItemWrapperFactory)this.target).wrap(menuItem));
            }
        }
    }
}
