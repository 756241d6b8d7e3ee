package com.dw.sdk.msdk.model.base;

/**
 * 数据模型返回结果的基类
 */
public class ModelData {
}
