package com.elnora.sdk.o.so.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

//指定对象是否存在 内容响应实体类
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonExistDataSo extends BaseWithDataSo<CommonExistSo> {
}
