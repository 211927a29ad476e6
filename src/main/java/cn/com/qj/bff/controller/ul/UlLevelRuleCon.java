/*
 * Spring MVC controller that serves JSON endpoints for level rules and level settings. Each
 * handler checks its request argument, fills tenant and channel values from the request through
 * inherited helpers, and hands the work to UlLevelRuleService or UlLevelService. The start
 * endpoints pass the state pair 1, 0 to the service and the stop endpoints pass 0, 1.
 * getUlLevelBus chains several queries: it finds a level, then its list entries, and for "dis" it
 * also loads each entry's settlement-rate link and list configs.
 */
package cn.com.qj.bff.controller.ul;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ul.ShShsettlUrateconReDomain;
import cn.com.qj.bff.domain.ul.UlLevelListReDomain;
import cn.com.qj.bff.domain.ul.UlLevelListconfReDomain;
import cn.com.qj.bff.domain.ul.UlLevelReDomain;
import cn.com.qj.bff.domain.ul.UlLevelRuleDomain;
import cn.com.qj.bff.domain.ul.UlLevelRuleReDomain;
import cn.com.qj.bff.service.ul.UlLevelRuleService;
import cn.com.qj.bff.service.ul.UlLevelService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 等级规则接口
 */
@Controller
@RequestMapping(value = "/web/ul/ulLevelRule", name = "等级规则")
public class UlLevelRuleCon extends SpringmvcController {
    /**
     * Prefix for the log keys written by every handler's parameter check.
     */
    private static String CODE = "ul.ulLevelRule.con";

    @Override
    protected String getContext() {
        // Context name returned to the base controller.
        return "ulLevelRule";
    }

    @Autowired
    private UlLevelRuleService ulLevelRuleService;

    @Autowired
    private UlLevelService ulLevelService;

    @RequestMapping(value = "getUlLevelByBus.json", name = "通过平台获取等级设置信息")
    @ResponseBody
    public UlLevelReDomain getUlLevelByBus(HttpServletRequest request) {
        // Fixes levelUserqua to "buy", so the "dis" enrichment branch in getUlLevelBus never runs
        // from this endpoint.
        return getUlLevelBus(request, "buy");
    }

    @RequestMapping(value = "stoppeUlLevelState.json", name = "停止等级设置状态")
    @ResponseBody
    public HtmlJsonReBean stoppeUlLevelState(String ulLevelId) {
        // Only blank input is rejected here; a non-numeric id such as "abc" makes Integer.valueOf
        // throw NumberFormatException before the service is reached.
        if (StringUtils.isBlank(ulLevelId)) {
            logger.error(CODE + ".updateUlLevelState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Stop passes 0 then 1, the reverse of the start endpoint below, which passes 1 then 0.
        return ulLevelService.updateUlLevelState(Integer.valueOf(ulLevelId), 0, 1, null);
    }

    @RequestMapping(value = "updateUlLevelState.json", name = "启动等级设置状态")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelState(String ulLevelId) {
        if (StringUtils.isBlank(ulLevelId)) {
            logger.error(CODE + ".updateUlLevelState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ulLevelService.updateUlLevelState(Integer.valueOf(ulLevelId), 1, 0, null);
    }

    @RequestMapping(value = "saveUlLevelRule.json", name = "增加等级规则")
    @ResponseBody
    public HtmlJsonReBean saveUlLevelRule(HttpServletRequest request, UlLevelRuleDomain ulLevelRuleDomain) {
        if (null == ulLevelRuleDomain) {
            logger.error(CODE + ".saveUlLevelRule", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant and channel come from the request and overwrite any values bound from the form.
        // The channel name is looked up only after the channel code is set, because it reads that
        // code back from the domain.
        ulLevelRuleDomain.setTenantCode(getTenantCode(request));
        ulLevelRuleDomain.setChannelCode(getChannelCode(request));
        ulLevelRuleDomain.setChannelName(getChannelName(ulLevelRuleDomain.getChannelCode(), request));
        return ulLevelRuleService.saveUlLevelRule(ulLevelRuleDomain);
    }

    @RequestMapping(value = "getUlLevelRule.json", name = "获取等级规则信息")
    @ResponseBody
    public UlLevelRuleReDomain getUlLevelRule(Integer ulLevelRuleId) {
        // Unlike the write endpoints, a failed check on this read path is logged and answered with
        // null rather than an error bean.
        if (StringUtils.isBlank(ulLevelRuleId)) {
            logger.error(CODE + ".getUlLevelRule", "param is null");
            return null;
        }
        return ulLevelRuleService.getUlLevelRule(ulLevelRuleId);
    }

    @RequestMapping(value = "getUlLevelRuleByLevelRuleApi.json", name = "获取等级规则信息根据事件点API")
    @ResponseBody
    public UlLevelRuleReDomain getUlLevelRuleByLevelRuleApi(HttpServletRequest request, String levelRuleApi,
            String  levelCode) {
        if (StringUtils.isBlank(levelRuleApi)||StringUtils.isBlank(levelCode)) {
            logger.error(CODE + ".getUlLevelRuleByLevelRuleApi", "param is null");
            return null;
        }
        // The request-derived map is reused, and the fixed keys are added only when it is not
        // null.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("levelRuleApi", levelRuleApi);
            // The tenant code from the request overrides any tenantCode that came in as a request
            // parameter.
            param.put("tenantCode",getTenantCode(request));
            param.put("levelCode",levelCode);
        }
        SupQueryResult<UlLevelRuleReDomain> supQueryResult=ulLevelRuleService.queryUlLevelRulePage(param);
        // Null is returned both when there is no result and when the page is empty, so callers
        // cannot tell the two apart.
        if(null==supQueryResult || supQueryResult.getList().isEmpty()){
            return null;
        }

        // With "order" set, the first row of the page is taken as the rule; any further matches
        // are ignored.
        return supQueryResult.getList().get(0);
    }

    @RequestMapping(value = "updateUlLevelRule.json", name = "更新等级规则")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelRule(HttpServletRequest request, UlLevelRuleDomain ulLevelRuleDomain) {
        if (null == ulLevelRuleDomain) {
            logger.error(CODE + ".updateUlLevelRule", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Update sets only the tenant code; the channel fields stay as they were bound from the
        // request.
        ulLevelRuleDomain.setTenantCode(getTenantCode(request));
        return ulLevelRuleService.updateUlLevelRule(ulLevelRuleDomain);
    }

    @RequestMapping(value = "deleteUlLevelRule.json", name = "删除等级规则")
    @ResponseBody
    public HtmlJsonReBean deleteUlLevelRule(Integer ulLevelRuleId) {
        if (StringUtils.isBlank(ulLevelRuleId)) {
            logger.error(CODE + ".deleteUlLevelRule", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same null-id check as the getter, but this path answers with an error bean because it is
        // a write.
        return ulLevelRuleService.deleteUlLevelRule(ulLevelRuleId);
    }

    @RequestMapping(value = "queryUlLevelRulePage.json", name = "查询等级规则分页列表")
    @ResponseBody
    public SupQueryResult<UlLevelRuleReDomain> queryUlLevelRulePage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // The channel code is added after the order and fuzzy flags. setMapRequest then adds
        // further request-derived entries before the page query.
        param.put("channelCode", getChannelCode(request));
        setMapRequest(param,request);
        return ulLevelRuleService.queryUlLevelRulePage(param);
    }

    private UlLevelReDomain getUlLevelBus(HttpServletRequest request, String levelUserqua) {
        // 1.登录账户,
        UserSession userSession = getUserSession(request);
        // A session with a user pcode is required because the channel filter below is resolved
        // from that member code.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUlLevel", "userSession is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        // The first query is exact (fuzzy false) and filters on levelType "0" and levelSort "0".
        // Only the first matching level is used.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fuzzy", false);
        map.put("tenantCode", tenantCode);
        map.put("levelType", "0");
        map.put("levelSort", "0");
        map.put("levelUserqua", levelUserqua);
        map.put("channelCode", getChannelByMem(userSession.getUserPcode(), request));
        setMapRequest(map,request);
        UlLevelReDomain ulLevelReDomain = null;
        SupQueryResult<UlLevelReDomain> ulLevelReDomainList = ulLevelService.queryUlLevelPage(map);
        if (null != ulLevelReDomainList && ListUtil.isNotEmpty(ulLevelReDomainList.getList())) {
            ulLevelReDomain = ulLevelReDomainList.getList().get(0);
        }
        // No level found means null is returned, and no list queries are made.
        if (null == ulLevelReDomain) {
            return ulLevelReDomain;
        }
        // The same map is reused for the list query. The level-only filters and channelCode are
        // dropped, and the query is narrowed to the found level's levelCode and memberCode.
        // tenantCode, fuzzy, levelUserqua and the setMapRequest entries remain.
        map.remove("levelType");
        map.remove("levelSort");
        map.remove("channelCode");
        map.put("levelCode", ulLevelReDomain.getLevelCode());
        map.put("memberCode", ulLevelReDomain.getMemberCode());
        SupQueryResult<UlLevelListReDomain> ulLevelList = ulLevelService.queryUlLevelListPage(map);
        if (null != ulLevelList && !ListUtil.isEmpty(ulLevelList.getList())) {
            List<UlLevelListReDomain> list = ulLevelList.getList();
            // Each list entry costs two extra service calls in this branch; for example, 3 entries
            // lead to 6 more queries.
            if ("dis".equals(levelUserqua)) { // 只是分销商才查相关数据
                Map<String, Object> urateconMap = null;
                for (UlLevelListReDomain ulLevelListReDomain : list) {
                    // 取设置关联
                    urateconMap = new HashMap<>();
                    urateconMap.put("tenantCode", tenantCode);
                    urateconMap.put("shsettlUrateconType", "ulLevelListCode");
                    urateconMap.put("shsettlUrateconOpcode", ulLevelListReDomain.getLevelListCode());
                    // getList is called directly on the query result, so this line depends on the
                    // service returning a non-null result.
                    List<ShShsettlUrateconReDomain> domainList = ulLevelService.queryShsettlUrateconPage(urateconMap)
                            .getList();
                    if (null != domainList && ListUtil.isNotEmpty(domainList)) {
                        // 一对一
                        ulLevelListReDomain.setShShsettlUrateconReDomain(domainList.get(0));
                    }
                    // The rate-link keys are swapped for levelListCode, and tenantCode is kept, so
                    // the config query is scoped to this entry.
                    urateconMap.remove("shsettlUrateconType");
                    urateconMap.remove("shsettlUrateconOpcode");
                    urateconMap.put("levelListCode", ulLevelListReDomain.getLevelListCode());
                    List<UlLevelListconfReDomain> listconfdomainList = ulLevelService.queryUlLevelListconfPage(urateconMap)
                            .getList();
                    if (null != listconfdomainList && ListUtil.isNotEmpty(listconfdomainList)) {
                        ulLevelListReDomain.setUlLevelListconfReDomainList(listconfdomainList);
                    }
                }
            }
            // The list is attached whether or not it was enriched. When the list is empty, the
            // code falls through and the level is returned without a list.
            ulLevelReDomain.setUlLevelListReDomainList(list);
            return ulLevelReDomain;
        }
        return ulLevelReDomain;
    }

    @RequestMapping(value = "updateUlLevelRuleState.json", name = "启用等级规则")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelRuleState(String ulLevelRuleId) {
        if (StringUtils.isBlank(ulLevelRuleId)) {
            logger.error(CODE + ".updateUlLevelRuleState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Enables by numeric id with the pair 1, 0; the code-based variant below also scopes the
        // change by the request tenant.
        return ulLevelRuleService.updateUlLevelRuleState(Integer.valueOf(ulLevelRuleId), 1, 0, null);
    }

    @RequestMapping(value = "startUpdateUlLevelRuleState.json", name = "启用等级规则")
    @ResponseBody
    public HtmlJsonReBean startUpdateUlLevelRuleState(HttpServletRequest request,String ulLevelRuleCode) {
        if (StringUtils.isBlank(ulLevelRuleCode)) {
            logger.error(CODE + ".stateUpdateUlLevelRuleState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Starting by rule code requires the tenant code, because the code alone is looked up
        // within a tenant.
        return ulLevelRuleService.updateUlLevelRuleStateByCode(getTenantCode(request), ulLevelRuleCode, 1, 0, null);
    }

    @RequestMapping(value = "stopUpdateUlLevelRuleState.json", name = "停用等级规则")
    @ResponseBody
    public HtmlJsonReBean stateUpdateUlLevelRuleState(HttpServletRequest request,String ulLevelRuleCode) {
        if (StringUtils.isBlank(ulLevelRuleCode)) {
            logger.error(CODE + ".stateUpdateUlLevelRuleState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Stopping by code passes 0, 1, the reverse of startUpdateUlLevelRuleState.
        return ulLevelRuleService.updateUlLevelRuleStateByCode(getTenantCode(request), ulLevelRuleCode, 0, 1, null);
    }

    @RequestMapping(value = "stoppedUlLevelRuleState.json", name = "停用等级规则")
    @ResponseBody
    public HtmlJsonReBean stoppedUlLevelRuleState(String ulLevelRuleId) {
        if (StringUtils.isBlank(ulLevelRuleId)) {
            logger.error(CODE + ".stoppedUlLevelRuleState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Id-based stop mirrors updateUlLevelRuleState with the pair reversed; non-numeric ids
        // throw in Integer.valueOf.
        return ulLevelRuleService.updateUlLevelRuleState(Integer.valueOf(ulLevelRuleId), 0, 1, null);
    }


    @RequestMapping(value = "queryulLevelRuleCache.json", name = "加载成长值规则Cache")
    @ResponseBody
    public HtmlJsonReBean queryulLevelRuleCache() {

        // Takes no parameters and returns whatever bean the service's cache load produces.
        return ulLevelRuleService.queryulLevelRuleCache();
    }


}
