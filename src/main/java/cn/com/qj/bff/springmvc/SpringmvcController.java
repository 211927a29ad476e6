/*
 * Base for controllers: supplies the logged-in user from the HTTP session and the site's tenant
 * and channel from configuration. It also turns request parameters into a query map. Tenant and
 * channel come from properties, not from the request, so every caller of one site gets the same
 * values.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 讲明：控制器基类：登录用户、站点的租户与渠道、请求参数
 */
public abstract class SpringmvcController {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Spring injects this from bff.tenantCode; the placeholder has no default, so the property
     * must be set for the bean to start.
     */
    @Value("${bff.tenantCode}")
    private String tenantCode;

    @Value("${bff.channelCode}")
    private String channelCode;

    @Value("${bff.channelName}")
    private String channelName;

    protected abstract String getContext();

    protected UserSession getUserSession(HttpServletRequest request) {
        // getSession(false) does not create a session, so a request without one yields null rather
        // than an empty user.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(UserSession.class.getName());
    }

    /**
     * Returns the configured tenant whatever the request holds.
     */
    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    protected String getMerchantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        return null == userSession ? null : userSession.getUserPcode();
    }

    protected String getChannelCode(HttpServletRequest request) {
        return channelCode;
    }

    /** 一个站点一个渠道，会员都属于它 */
    protected String getChannelByMem(String memberCode, HttpServletRequest request) {
        return channelCode;
    }

    protected String getChannelName(String channelCode, HttpServletRequest request) {
        // Any code other than the configured one, including null, gives null.
        return this.channelCode.equals(channelCode) ? channelName : null;
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Keeps only the first value of each parameter: ?a=1&a=2 puts a → "1".
        request.getParameterMap().forEach((name, values) -> map.put(name, values[0]));
        return map;
    }

    protected void setMapRequest(Map<String, Object> map, HttpServletRequest request) {
        // put replaces any tenantCode that assemMapParam copied from the request with the
        // configured tenant.
        map.put("tenantCode", getTenantCode(request));
    }
}
