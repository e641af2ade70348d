-- An app's Lua code: reports a test error to Bugsnag through the plugin.
local bugsnag = require "plugin.bugsnag"

bugsnag.init(function(event) print(event.name, event.message) end,
        {id = "42", email = "ann@example.com", name = "Ann"})
bugsnag.leaveBreadcrumb("Opened the menu")
bugsnag.leaveBreadcrumb("Started level 1")
bugsnag.crash()
