package com.evdetra.sdk.utils.event;

/**
 * EventBus event posted by DataManager: a DataManager type constant and the data it carries.
 */
public class ClassEvent<T> {

    private int type;
    private T data;

    /**
     * The type tells subscribers what data holds. Check it before casting, since generics are
     * erased.
     */
    public ClassEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
