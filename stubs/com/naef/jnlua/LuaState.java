package com.naef.jnlua;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Stand-in for JNLua's LuaState, Solar2D's Lua bridge: a value stack over the LuaJ interpreter.
 * Index 1 is the bottom, -1 the top; an index outside the stack reads as none.
 */
public class LuaState {
public final Globals globals;
private final List<LuaValue> stack = new ArrayList<>();

public LuaState(Globals globals) {
    this.globals = globals;
}

public LuaValue get(int index) {
    int i = index > 0 ? index - 1 : stack.size() + index;
    return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NONE;
}

public void push(LuaValue value) {
    stack.add(value);
}

public void pop(int count) {
    stack.subList(stack.size() - count, stack.size()).clear();
}

public boolean isTable(int index) {
    return get(index).istable();
}

public boolean isString(int index) {
    return get(index).isstring();
}

public String toString(int index) {
    return isString(index) ? get(index).tojstring() : null;
}

public String checkString(int index) {
    return get(index).checkjstring();
}

public void pushString(String s) {
    push(LuaValue.valueOf(s));
}

public void getField(int index, String key) {
    push(get(index).get(key));
}

public void setField(int index, String key) {
    get(index).set(key, get(-1));
    pop(1);
}

public void register(String moduleName, NamedJavaFunction[] functions) {
    LuaTable module = new LuaTable();
    for (NamedJavaFunction function : functions) {
        module.set(function.getName(), function(function));
    }
    push(module);
}

// Wraps a Java function for Lua: it gets a LuaState over its arguments, and Lua its top values.
public LuaValue function(JavaFunction function) {
    return new VarArgFunction() {
        @Override
        public Varargs invoke(Varargs args) {
            LuaState L = new LuaState(globals);
            for (int i = 1; i <= args.narg(); i++) {
                L.push(args.arg(i));
            }
            int count = function.invoke(L);
            return LuaValue.varargsOf(L.stack.subList(L.stack.size() - count, L.stack.size()).toArray(new LuaValue[0]));
        }
    };
}
}
