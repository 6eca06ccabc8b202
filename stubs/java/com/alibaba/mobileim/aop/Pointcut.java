// Stands in for the Alibaba OpenIM SDK's plug-in point type.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
