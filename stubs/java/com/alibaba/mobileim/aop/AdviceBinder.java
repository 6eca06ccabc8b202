// Stands in for the Alibaba OpenIM SDK's plug-in binder. The stand-in chat screen has no reply bar, so nothing is bound.
package com.alibaba.mobileim.aop;

public class AdviceBinder {
    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
    }
}
