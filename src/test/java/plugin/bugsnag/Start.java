package plugin.bugsnag;

import com.ansca.corona.CoronaActivity;
import com.naef.jnlua.LuaState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.Globals;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: does Solar2D's part for the app's Lua file, -Dmain (default example/main.lua). */
@RunWith(RobolectricTestRunner.class)
public class Start {
final ActivityController<CoronaActivity> host = Robolectric.buildActivity(CoronaActivity.class).create();
final LuaLoader plugin = new LuaLoader();
Globals lua;

@Test
public void run() {
    run("dofile '" + System.getProperty("main", "example/main.lua") + "'");
    host.destroy();
}

// In a runtime task, preloads the plugin as plugin.bugsnag and runs the Lua code.
void run(String code) {
    host.get().getRuntimeTaskDispatcher().send(runtime -> {
        LuaState L = runtime.getLuaState();
        lua = L.globals;
        lua.get("package").get("preload").set("plugin.bugsnag", L.function(plugin));
        lua.load(code).call();
    });
}
}
