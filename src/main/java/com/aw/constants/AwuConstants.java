package com.aw.constants;

/**
 * 应用常量标记接口
 */
public interface AwuConstants {
}
