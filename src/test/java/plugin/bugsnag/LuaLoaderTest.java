/*
 * Runs Lua snippets through Start, which preloads the plugin, and checks the Lua globals they set
 * and the reports the Bugsnag stub logs. JUnit makes a new instance for each test, so each test
 * gets its own activity and plugin.
 */
package plugin.bugsnag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {
private final Start app = new Start();

private String lua(String global) {
    return app.lua.get(global).tojstring();
}

private String report(int i) {
    // Message of the i-th line logged under the Bugsnag tag; the stub's notify logs one line per
    // report.
    return ShadowLog.getLogsForTag("Bugsnag").get(i).msg;
}

@Test
public void requireGivesTheFunctions() {
    app.run("b = require 'plugin.bugsnag' names = type(b.init) .. type(b.crash) .. type(b.leaveBreadcrumb)");
    assertEquals("functionfunctionfunction", lua("names"));
}

@Test
public void crashReportsTheUserAndBreadcrumbs() {
    app.run("b = require 'plugin.bugsnag' b.init(nil, {id = '7', email = 'a@b', name = 'Ann'})"
            + " b.leaveBreadcrumb('one') b.leaveBreadcrumb('two') b.crash()");
    assertEquals("java.lang.RuntimeException: Test error; user: 7, a@b, Ann; breadcrumbs: [one, two]", report(0));
}

@Test
public void dispatchEventReachesTheListenerUntilExit() {
    app.run("b = require 'plugin.bugsnag' b.init(function(e) got = e.name .. e.message end)");
    app.plugin.dispatchEvent(" to a function");
    assertEquals("pluginBugSnagEvent to a function", lua("got"));
    app.run("b.init({pluginBugSnagEvent = function(self, e) got = self.x .. e.message end, x = 'table'})");
    app.plugin.dispatchEvent(" listener");
    // Destroying the activity tells the runtime listeners of exit, so the event after it must not
    // reach the listener and got keeps its value.
    app.host.destroy();
    app.plugin.dispatchEvent(" after exit");
    assertEquals("table listener", lua("got"));
}

@Test
public void mistakesAreHandled() {
    app.plugin.dispatchEvent("before init");
    // A non-table user and a user without a name both leave the report's user unset, each init
    // clears the breadcrumbs, and a table breadcrumb raises a Lua argument error.
    app.run("b = require 'plugin.bugsnag' b.init(nil, {id = '7', email = 'a@b', name = 'Ann'}) b.init(nil, 'x')"
            + " b.crash() b.init(nil, {id = '7', email = 'a@b'}) ok, err = pcall(b.leaveBreadcrumb, {}) b.crash()");
    assertEquals("^^^^^Not a table", ShadowLog.getLogsForTag("Solar2d-ironSourceSDK").get(0).msg);
    assertTrue(lua("err").startsWith("bad argument"));
    String noUser = "java.lang.RuntimeException: Test error; user: null; breadcrumbs: []";
    assertEquals(noUser, report(0));
    assertEquals(noUser, report(1));
}
}
