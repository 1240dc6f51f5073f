package com.elnora.ydh.agents;

/**
 * 公司信息（代理商），可以编辑并保存，所有内容来自 CompanyInfoActivityWithCore
 */
public class CompanyInfoActivity extends CompanyInfoActivityWithCore {

}
