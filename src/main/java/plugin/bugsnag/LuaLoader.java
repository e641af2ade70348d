package plugin.bugsnag;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaLua;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.ansca.corona.CoronaRuntimeTask;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class LuaLoader implements JavaFunction, CoronaRuntimeListener {

// This corresponds to the event name, e.g. [Lua] event.name
private static final String EVENT_NAME = "pluginBugSnagEvent";

/**
 * Registry reference to the Lua listener; -1 means none is held.
 */
private int fListener;

/**
 * Registering here means lifecycle callbacks arrive for every instance that is created.
 */
public LuaLoader() {
    fListener = -1;

    // Set up this plugin to listen for Corona runtime events to be received by methods
    // onLoaded(), onStarted(), onSuspended(), onResumed(), and onExiting().
    CoronaEnvironment.addRuntimeListener(this);
}

/**
 * Called when this plugin is being loaded via the Lua require() function.
 *
 * @param L Reference to the Lua state that the require() function was called from.
 * @return Returns the number of values that the require() function will return.
 * <p>
 * Expected to return 1, the library that the require() function is loading.
 */
@Override
public int invoke(LuaState L) {
    // Register this plugin into Lua with the following functions
    NamedJavaFunction[] luaFunctions = new NamedJavaFunction[]{
            new InitWrapper(),
            new CrashWrapper(),
            new LeaveBreadcrumbWrapper()
    };

    // Argument 1 of require() is the module name, so the function table is registered under that
    // name and left on the stack as the return value.
    String libName = L.toString(1);
    L.register(libName, luaFunctions);

    // Returning 1 indicates that the Lua require() function will return the above Lua library
    return 1;
}

// [Lua] bugsnag.init(listener, userInfo)
private class InitWrapper implements NamedJavaFunction {
    @Override
    public String getName() {
        return "init";
    }

    @Override
    public int invoke(LuaState L) {
        return init(L);
    }
}

private class CrashWrapper implements NamedJavaFunction {
    @Override
    public String getName() {
        return "crash";
    }

    @Override
    public int invoke(LuaState L) {
        return crash(L);
    }
}

private class LeaveBreadcrumbWrapper implements NamedJavaFunction {
    @Override
    public String getName() {
        return "leaveBreadcrumb";
    }

    @Override
    public int invoke(LuaState L) {
        return leaveBreadcrumb(L);
    }
}

/**
 * Initializes the plugin.
 * <p>
 * Lua: bugsnag.init(listener, userInfo), where userInfo is a table with the
 * string fields id, email and name. The user is only set when all three are given.
 */
public int init(LuaState L) {
    // The listener is kept only if argument 1 is a listener for EVENT_NAME; otherwise fListener
    // stays -1.
    if (CoronaLua.isListener(L, 1, EVENT_NAME)) {
        CoronaLua.deleteRef(L, fListener);
        fListener = CoronaLua.newRef(L, 1);
    }

    String userId = null;
    String userEmail = null;
    String userName = null;
    // Index -1 is the top of the stack, so userInfo is read from the last argument passed.
    if(L.isTable(-1)){
        // Each getField pushes one value, and both branches pop it, so the table stays at -1 for
        // the next lookup.
        L.getField(-1, "id");
        if(L.isString(-1)){
            userId = L.toString(-1);
            L.pop(1);
        }else{
            L.pop(1);
        }

        L.getField(-1, "email");
        if(L.isString(-1)){
            userEmail = L.toString(-1);
            L.pop(1);
        }else{
            L.pop(1);
        }

        L.getField(-1, "name");
        if(L.isString(-1)){
            userName = L.toString(-1);
            L.pop(1);
        }else{
            L.pop(1);
        }
    }else{
        Log.e("Solar2d-ironSourceSDK", "^^^^^Not a table");
    }

    CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
    Configuration config = Configuration.load(activity);
    // A user is set only when id, email and name are all strings; otherwise the loaded
    // configuration is left unchanged.
    if(userId != null && userEmail != null && userName != null){
        config.setUser(userId, userEmail, userName);
    }

    Bugsnag.start(activity, config);

    return 0;
}

public int crash(LuaState L) {
    // Reports a handled test error to Bugsnag
    Bugsnag.notify(new RuntimeException("Test error"));
    return 0;
}

public int leaveBreadcrumb(LuaState L) {
    // checkString raises a Lua error unless argument 1 is a string.
    String breadcrumb = L.checkString(1);
    if (breadcrumb != null) {
        Bugsnag.leaveBreadcrumb(breadcrumb);
    }
    return 0;
}

/**
 * Dispatches an event to the Lua listener, by calling
 * Runtime:dispatchEvent() with a table describing the event.
 *
 * @param message Message from service.
 */
public void dispatchEvent(final String message) {
    // The work is queued on the runtime's dispatcher so the Lua state is touched only from the
    // runtime.
    CoronaEnvironment.getCoronaActivity().getRuntimeTaskDispatcher().send(new CoronaRuntimeTask() {
        @Override
        public void executeUsing(CoronaRuntime runtime) {
            LuaState L = runtime.getLuaState();

            CoronaLua.newEvent(L, EVENT_NAME);

            L.pushString(message);
            // The event table sits at -2, just below the pushed message.
            L.setField(-2, "message");

            try {
                // Exceptions from dispatching are discarded, including when no listener was
                // stored.
                CoronaLua.dispatchEvent(L, fListener, 0);
            } catch (Exception ignored) {
            }
        }
    });
}


// -------------------------------------------------------------------
// Plugin lifecycle events
// -------------------------------------------------------------------

/**
 * Called after the Corona runtime has been loaded.
 *
 * @param runtime Reference to the CoronaRuntime object that has just been loaded/initialized.
 */
@Override
public void onLoaded(CoronaRuntime runtime) {
}

/**
 * Called when the Corona runtime terminates; releases the Lua listener.
 *
 * @param runtime Reference to the CoronaRuntime object that is being terminated.
 */
@Override
public void onExiting(CoronaRuntime runtime) {
    // Frees the registry reference; resetting to -1 keeps later dispatches from using a released
    // reference.
    CoronaLua.deleteRef(runtime.getLuaState(), fListener);
    fListener = -1;
}

@Override
public void onStarted(CoronaRuntime runtime) {

}

@Override
public void onSuspended(CoronaRuntime runtime) {

}

@Override
public void onResumed(CoronaRuntime runtime) {

}
}
