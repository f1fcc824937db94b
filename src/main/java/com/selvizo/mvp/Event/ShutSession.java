package com.selvizo.mvp.Event;

/**
 * EventBus event: the chat session was closed (isShut), so the chat hides its input.
 */
public class ShutSession {
    public boolean isShut;

    public ShutSession(boolean isShut) {
        this.isShut = isShut;
    }
}
