/*
 * A process-wide bus: post wraps the code and object in a Message on one serialized
 * PublishSubject, and toObservable filters that stream back down by code and type.
 */
package com.prinolix.qrcode.hubei.qianjiang.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** App-wide event bus: events carry a code (RxBusCode) and an object. */
public class RxBus {
    private static final RxBus defaultInstance = new RxBus();
    /**
     * toSerialized lets posts come from several threads without overlapping onNext calls. A
     * PublishSubject gives subscribers only what is posted after they subscribe.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return defaultInstance;
    }

    public void post(int code, Object o) {
        bus.onNext(new Message(code, o));
    }

    /** The objects posted with this code that are of the given type. */
    public <T> Observable<T> toObservable(int code, Class<T> eventType) {
        // For example, after post(3, "x"), toObservable(3, String.class) emits "x", while
        // toObservable(3, Integer.class) and toObservable(4, String.class) emit nothing. A null
        // object cannot pass map in RxJava 2 and ends that subscriber's stream with an error.
        return bus.ofType(Message.class)
                .filter(message -> message.code == code)
                .map(message -> message.object)
                .ofType(eventType);
    }

    private static class Message {
        final int code;
        final Object object;

        Message(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
