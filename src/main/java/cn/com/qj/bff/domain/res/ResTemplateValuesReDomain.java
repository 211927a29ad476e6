package cn.com.qj.bff.domain.res;

/**
 * 讲明：评价分值应答
 */
public class ResTemplateValuesReDomain extends ResTemplateValuesDomain {
}
