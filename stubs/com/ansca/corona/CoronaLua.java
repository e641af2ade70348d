/*
 * Keeps references in one static table shared by every LuaState, and never reuses a number once
 * given.
 */
package com.ansca.corona;

import com.naef.jnlua.LuaState;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;

/** Stand-in for Solar2D's CoronaLua: listener references and event dispatch. */
public class CoronaLua {
private static final LuaTable refs = new LuaTable();
private static int lastRef;

public static boolean isListener(LuaState L, int index, String eventName) {
    LuaValue listener = L.get(index);
    return listener.isfunction() || listener.istable() && listener.get(eventName).isfunction();
}

public static int newRef(LuaState L, int index) {
    refs.set(++lastRef, L.get(index));
    return lastRef;
}

public static void deleteRef(LuaState L, int ref) {
    refs.set(ref, LuaValue.NIL);
}

public static void newEvent(LuaState L, String eventName) {
    LuaTable event = new LuaTable();
    event.set("name", eventName);
    L.push(event);
}

// A table listener has its method called with self.
public static void dispatchEvent(LuaState L, int ref, int nresults) {
    LuaValue event = L.get(-1);
    LuaValue listener = refs.get(ref);
    L.pop(1);
    if (listener.istable()) {
        listener.method(event.get("name"), event);
    } else {
        listener.call(event);
    }
}
}
