package com.pc.camera.home;

import com.pc.camera.AppCase;
import com.pc.camera.observer.ObserverCenter;
import com.pc.camera.utils.FunctionUtils;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;

/** Base of the home tests: app statics that outlive a test start empty (WeChat-answer observers, the guarded-tap time). */
public abstract class HomeCase extends AppCase {
    @Before
    public void forgetEarlierTests() throws Exception {
        Field observers = ObserverCenter.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((Map<?, ?>) observers.get(null)).clear();
        Field last = FunctionUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
