/*
 * Serves the JSON endpoints for evaluation templates and their score values. Every save and
 * update, for either type, resolves a channel code from the merchant code via getChannelByMem and
 * stamps it with the tenant code before delegating to the template service. Read, delete and state
 * endpoints take string ids and convert them with Integer.valueOf. Both "use template" lookups go
 * through a private helper that falls back to the default tenant's templates when the caller's
 * tenant has none. Batch creation of score values takes its list as a JSON request body.
 */
package cn.com.qj.bff.controller.res;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.res.ResTemplateDomain;
import cn.com.qj.bff.domain.res.ResTemplateReDomain;
import cn.com.qj.bff.domain.res.ResTemplateValuesDomain;
import cn.com.qj.bff.domain.res.ResTemplateValuesReDomain;
import cn.com.qj.bff.service.res.ResTemplateService;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 讲明：评价模板 控制器 <br/>
 */
@Controller
@RequestMapping(value = "/web/res/template", name = "评价模板")
public class TemplateCon extends SpringmvcController {
    /**
     * Prefix for log keys, joined with a method-specific suffix in each error log.
     */
    private static String CODE = "res.template.con";
    @Autowired
    private ResTemplateService resTemplateService;

    
    /**
     * Supplies the fixed context name "template" to the SpringmvcController base class.
     */
    protected String getContext(){
    	return "template";
    }
    
    /**
     * 评价配置新增
     *
     * @param resTemplateDomain   评价配置domain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveTemplate.json", name = "增加评价配置")
    @ResponseBody
    public HtmlJsonReBean saveTemplate(HttpServletRequest request,ResTemplateDomain resTemplateDomain) {
        // A missing domain returns the error bean with message "null"; nothing is sent to the
        // service.
        if (null == resTemplateDomain) {
            logger.error(CODE + ".saveTemplate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The merchant code is stored in a variable named userCode. It is passed with the request
        // to getChannelByMem, and the resulting channel code replaces any client-supplied channel.
        String userCode = this.getMerchantCode(request);
        resTemplateDomain.setChannelCode(this.getChannelByMem(userCode, request));
        // Tenant code always comes from the request, overriding the submitted value.
        resTemplateDomain.setTenantCode(this.getTenantCode(request));
        return resTemplateService.saveTemplate(resTemplateDomain);
    }
    
    
    /**
     * 评价分值新增
     *
     * @param resTemplateValuesDomain   评价分值domain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveTemplateValues.json", name = "增加评价分值")
    @ResponseBody
    public HtmlJsonReBean saveTemplateValues(HttpServletRequest request,ResTemplateValuesDomain resTemplateValuesDomain) {
        // Score values are stamped with channel and tenant exactly as templates are in
        // saveTemplate.
        if (null == resTemplateValuesDomain) {
            logger.error(CODE + ".saveTemplateValues", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String userCode = this.getMerchantCode(request);
        resTemplateValuesDomain.setChannelCode(this.getChannelByMem(userCode, request));
        resTemplateValuesDomain.setTenantCode(this.getTenantCode(request));
        return resTemplateService.saveTemplateValues(resTemplateValuesDomain);
    }

    /**
     * 评价配置获取
     *
     * @param templateId   评价配置id
     * @return ResTemplateReDomain
     */
    @RequestMapping(value = "getTemplate.json", name = "获取评价配置信息")
    @ResponseBody
    public ResTemplateReDomain getTemplate(String templateId) {
        // Blank ids return null with no error bean; non-numeric ids throw NumberFormatException
        // from Integer.valueOf.
        if (StringUtils.isBlank(templateId)) {
            logger.error(CODE + ".getTemplate", "param is null");
            return null;
        }
        return resTemplateService.getTemplate(Integer.valueOf(templateId));
    }
    
    /**
     * 评价分值获取
     *
     * @param templateValuesId   评价分值id
     * @return ResTemplateValuesDomain
     */
    @RequestMapping(value = "getTemplateValues.json", name = "获取评价分值信息")
    @ResponseBody
    public ResTemplateValuesDomain getTemplateValues(String templateValuesId) {
        // Same null-on-blank behaviour as getTemplate, applied to a score-value id.
        if (StringUtils.isBlank(templateValuesId)) {
            logger.error(CODE + ".getTemplateValuesId", "param is null");
            return null;
        }
        return resTemplateService.getTemplateValues(Integer.valueOf(templateValuesId));
    }


    /**
     * 评价配置修改
     *
     * @param resTemplateDomain   评价配置domain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateTemplate.json", name = "更新评价配置")
    @ResponseBody
    public HtmlJsonReBean updateTemplate(HttpServletRequest request,ResTemplateDomain resTemplateDomain) {
        if (null == resTemplateDomain) {
            logger.error(CODE + ".updateTemplate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Updates restamp channel and tenant from the request, so a client cannot move a template
        // to another channel or tenant through this endpoint.
        String userCode = this.getMerchantCode(request);
        resTemplateDomain.setChannelCode(this.getChannelByMem(userCode, request));
        resTemplateDomain.setTenantCode(this.getTenantCode(request));
        return resTemplateService.updateTemplate(resTemplateDomain);
    }
    
    /**
     * 评价分值修改
     *
     * @param resTemplateValuesDomain   评价分值domain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateTemplateValues.json", name = "更新评价分值")
    @ResponseBody
    public HtmlJsonReBean updateTemplateValues(HttpServletRequest request ,ResTemplateValuesDomain resTemplateValuesDomain) {
        if (null == resTemplateValuesDomain) {
            logger.error(CODE + ".updateTemplateValues", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same restamping as updateTemplate, applied to a score value.
        String userCode = this.getMerchantCode(request);
        resTemplateValuesDomain.setChannelCode(this.getChannelByMem(userCode, request));
        resTemplateValuesDomain.setTenantCode(this.getTenantCode(request));
        return resTemplateService.updateTemplateValues(resTemplateValuesDomain);
    }


    /**
     * 评价配置删除
     *
     * @param templateId   评价配置id
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "deleteTemplate.json", name = "删除评价配置")
    @ResponseBody
    public HtmlJsonReBean deleteTemplate(String templateId) {
        // Blank ids get the error bean; only numeric strings survive the conversion below.
        if (StringUtils.isBlank(templateId)) {
            logger.error(CODE + ".deleteTemplate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resTemplateService.deleteTemplate(Integer.valueOf(templateId));
    }
    
    /**
     * 评价分值删除
     *
     * @param templateValuesId   评价分值id
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "deleteTemplateValues.json", name = "删除评价分值")
    @ResponseBody
    public HtmlJsonReBean deleteTemplateValues(String templateValuesId) {
        // Same validation and conversion as deleteTemplate, for score values.
        if (StringUtils.isBlank(templateValuesId)) {
            logger.error(CODE + ".deleteTemplateValues", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resTemplateService.deleteTemplateValues(Integer.valueOf(templateValuesId));
    }


    /**
     * 评价配置分页查询
     *
     * @param request   请求参数
     * @return SupQueryResult<ResTemplateReDomain>
     */
    @RequestMapping(value = "queryTemplatePage.json", name = "查询评价配置分页列表")
    @ResponseBody
    public SupQueryResult<ResTemplateReDomain> queryTemplatePage(HttpServletRequest request) {
        // Flags are added only when assemMapParam returns a map; a null map is forwarded
        // unchanged.
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return resTemplateService.queryTemplatePage(param);
    }
    
    
    /**
     * 评价配置状态修改
     *
     * @param templateId      评价配置id
     * @param dataState   更新后状态
     * @param oldDataState   原状态
     * @return HtmlJsonReBean
     * 
     */
    @RequestMapping(value = "updateTemplateState.json", name = "更新评价配置状态")
    @ResponseBody
    public HtmlJsonReBean updateTemplateState(String templateId, Integer dataState, Integer oldDataState) {
        // dataState and oldDataState are not validated here and may reach the service as null.
        if (StringUtils.isBlank(templateId)) {
            logger.error(CODE + ".updateTemplateState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resTemplateService.updateTemplateState(Integer.valueOf(templateId), dataState, oldDataState);
    }
    
    /**
     * 批量新增评价分值
     *
     * @param templateCode   评价配置code
     * @param resTemplateValuesDomainList   评价分值列表
     * @return HtmlJsonReBean
     * 
     */
    @RequestMapping(value = "saveBatchTemplateValues.json", name = "更新评价配置状态")
    @ResponseBody
    public HtmlJsonReBean saveBatchTemplateValues(HttpServletRequest request,String templateCode, @RequestBody List<ResTemplateValuesDomain> resTemplateValuesDomainList)  {
        // The template code arrives as a request parameter and the list as a JSON body; a blank
        // code or a null or empty list is rejected before any save.
        if (StringUtils.isBlank(templateCode) || ListUtil.isEmpty(resTemplateValuesDomainList)) {
            logger.error(CODE + ".saveBatchTemplateValues", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The third service argument is passed as null, and the tenant comes from the request
        // rather than from the list items.
        return resTemplateService.saveBatchTemplateValues(resTemplateValuesDomainList, templateCode, null,this.getTenantCode(request));
    }
    
    /**
     * 查询评价配置状态
     *
     * @param applyTarget      对象标识
     * @return List<ResTemplateReDomain>
     * 
     */
    @RequestMapping(value = "queryUseTemplate.json", name = "查询评价配置状态")
    @ResponseBody
    public List<ResTemplateReDomain> queryUseTemplate(HttpServletRequest request, String applyTarget) {
    	// A blank tenant code from the request also counts as missing input, because the fallback
    	// query below needs a tenant to start from.
    	String tenantCode = this.getTenantCode(request);
        if (StringUtils.isBlank(applyTarget) || StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".queryUseTemplate", "param is null");
            return null;
        }
        return queryUseTemplateOrDefault(tenantCode, applyTarget);
        
    }
    
    /**
     * 查询评价配置状态
     *
     * @param applyTarget      对象标识
     * @return List<ResTemplateReDomain>
     * 
     */
    @RequestMapping(value = "queryUseTemplateForGoods.json", name = "查询评价配置状态 - 商品评论列表")
    @ResponseBody
    public List<ResTemplateReDomain> queryUseTemplateForGoods(HttpServletRequest request, String applyTarget) {
    	// Same lookup as queryUseTemplate under a separate URL and log key for the goods comment
    	// list.
    	String tenantCode = this.getTenantCode(request);
        if (StringUtils.isBlank(applyTarget) || StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".queryUseTemplateForGoods", "param is null");
            return null;
        }
        return queryUseTemplateOrDefault(tenantCode, applyTarget);
    }
    
    /**
     * Queries templates in use for the tenant and apply target. If ListUtil.isEmpty reports
     * nothing, it runs a second query for the default tenant. The second result is returned as is,
     * even when it is also empty. For example, tenant "T1" with target "goods" and no rows leads
     * to a second query with tenantCode "00000000" and the same target.
     */
    private List<ResTemplateReDomain> queryUseTemplateOrDefault(String tenantCode,String applyTarget) {
    	Map<String, Object> map = new HashMap<String, Object>();
		map.put("tenantCode", tenantCode);
		map.put("templateApplyTarget",applyTarget);
		List<ResTemplateReDomain> tmplist = resTemplateService.queryUseTemplate(map);
		// 本租户没有配置时使用默认租户的配置
		if(ListUtil.isEmpty(tmplist)){
			// The same map is reused, so only tenantCode changes and templateApplyTarget carries
			// over into the fallback query.
			map.put("tenantCode", "00000000");
			return resTemplateService.queryUseTemplate(map);
		}
		return tmplist;
    }
    

    /**
     * 评价配置Values分页查询
     *
     * @param request   请求参数
     * @return SupQueryResult<ResTemplateValuesReDomain>
     */
    @RequestMapping(value = "queryTemplateValuesPage.json", name = "查询评价配置Values分页列表")
    @ResponseBody
    public SupQueryResult<ResTemplateValuesReDomain> queryTemplateValuesPage(HttpServletRequest request) {
        // Generic paged query of score values with order and fuzzy flags, the same as
        // queryTemplatePage.
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return resTemplateService.queryTemplateValuesPage(param);
    }
    

    /**
     * 评价配置Values分页查询-星云
     *
     * @param request   请求参数
     * @return SupQueryResult<ResTemplateValuesReDomain>
     */
    @RequestMapping(value = "queryTemplateValuesPageForSc.json", name = "查询评价配置Values分页列表星云")
    @ResponseBody
    public SupQueryResult<ResTemplateValuesReDomain> queryTemplateValuesPageForSc(HttpServletRequest request,String templateCode) {
        // Unlike queryTemplateValuesPage, no fuzzy flag is set. templateCode and the request's
        // tenantCode overwrite any same-named assembled parameters, even when templateCode is
        // absent and therefore null.
        Map<String, Object> param = assemMapParam(request);
        String tenantCode = this.getTenantCode(request);
        if(null != param){
            param.put("order", true);
            param.put("templateCode", templateCode);
            param.put("tenantCode", tenantCode);
        }
        return resTemplateService.queryTemplateValuesPage(param);
    }
}
