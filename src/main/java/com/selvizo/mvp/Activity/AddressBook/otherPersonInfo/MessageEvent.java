package com.selvizo.mvp.Activity.AddressBook.otherPersonInfo;

/**
 * EventBus event posted by the person card's close button: the address book and the search close
 * with it. The message is not read.
 */
public class MessageEvent {
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
