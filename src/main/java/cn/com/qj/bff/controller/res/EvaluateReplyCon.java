/*
 * Serves the JSON endpoints for replies to evaluations: create, read, update, delete, paged query,
 * state change and the delete flag, each handing off to the injected reply service. All three
 * create endpoints follow one path. Each rejects a null domain, then passes it, the request's user
 * session and the tenant code to a private helper. The helper stamps user, member and tenant
 * fields from the session before saving. Update stamps only the tenant code. Id-based endpoints
 * receive the id as a string and convert it with Integer.valueOf before calling the service.
 */
package cn.com.qj.bff.controller.res;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.res.ResEvaluateReplyDomain;
import cn.com.qj.bff.domain.res.ResEvaluateReplyReDomain;
import cn.com.qj.bff.service.res.ResEvaluateReplyService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 讲明：评价回复 控制器 <br/>
 */
@Controller
@RequestMapping(value = "/web/res/evaluateReply", name = "评价回复")
public class EvaluateReplyCon extends SpringmvcController {
    /**
     * Prefix for log keys; each method appends its own name, giving keys such as
     * "res.evaluateReply.con.saveEvaluateReply".
     */
    private static String CODE = "res.evaluateReply.con";
    @Autowired
    private ResEvaluateReplyService resEvaluateReplyService;

    
    /**
     * Supplies the fixed context name "evaluateReply" to the SpringmvcController base class.
     */
    protected String getContext(){
    	return "evaluateReply";
    }
    
    /**
     * 评价回复新增
     *
     * @param resEvaluateReplyDomain   评价回复domain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveEvaluateReply.json", name = "增加评价回复")
    @ResponseBody
    public HtmlJsonReBean saveEvaluateReply(HttpServletRequest request,ResEvaluateReplyDomain resEvaluateReplyDomain) {
        // A missing domain is answered with an error bean carrying the message "null" rather than
        // an exception, so the client always gets a JSON body for this case.
        if (null == resEvaluateReplyDomain) {
            logger.error(CODE + ".saveEvaluateReply", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
		// The session is not checked here; if it is null, or the tenant code is blank, the helper
		// returns null and this endpoint responds with no bean at all.
		UserSession userSession = this.getUserSession(request);
		return saveEvaluateReplyOfUser(resEvaluateReplyDomain, userSession,this.getTenantCode(request));
    }
    
    /**
     * 评价回复新增 - 商品评论列表页
     *
     * @param resEvaluateReplyDomain   评价回复domain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveEvaReplyForGoods.json", name = "增加评价回复 - 商品评论列表页")
    @ResponseBody
    public HtmlJsonReBean saveEvaReplyForGoods(HttpServletRequest request,ResEvaluateReplyDomain resEvaluateReplyDomain) {
        // Same flow as saveEvaluateReply, exposed under a separate URL and log key for the goods
        // comment list page.
        if (null == resEvaluateReplyDomain) {
            logger.error(CODE + ".saveEvaReplyForGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
		UserSession userSession = this.getUserSession(request);
		return saveEvaluateReplyOfUser(resEvaluateReplyDomain, userSession,this.getTenantCode(request));
    }
    
    
	/**
	 * Returns null, not an error bean, when the domain or session is missing or the tenant code is
	 * blank. Otherwise it overwrites any user, member and tenant values sent by the client with
	 * the session's, so the reply is always attributed to the logged-in user.
	 */
	private HtmlJsonReBean saveEvaluateReplyOfUser(ResEvaluateReplyDomain resEvaluateReplyDomain, UserSession userSession,String tenantCode) {
    	if (null == resEvaluateReplyDomain || null == userSession || StringUtils.isBlank(tenantCode)) {
			return null;
		}
		resEvaluateReplyDomain.setUserCode( userSession.getUserCode());
		// Both member pairs receive the same values: getUserPcode fills the code and its C
		// variant, and getMerberCompname fills both names.
		resEvaluateReplyDomain.setMemberCode(userSession.getUserPcode());
		resEvaluateReplyDomain.setMemberName(userSession.getMerberCompname());
		
		resEvaluateReplyDomain.setMemberCcode(userSession.getUserPcode());
		resEvaluateReplyDomain.setMemberCname(userSession.getMerberCompname());
		resEvaluateReplyDomain.setTenantCode(tenantCode);
		// The service's bean is passed back unchanged, so success and failure codes come from the
		// service.
		return resEvaluateReplyService.saveEvaluateReply(resEvaluateReplyDomain);
    }


    /**
     * 评价回复获取
     *
     * @param evaluateReplyId   评价回复id
     * @return ResEvaluateReplyReDomain
     */
    @RequestMapping(value = "getEvaluateReply.json", name = "获取评价回复信息")
    @ResponseBody
    public ResEvaluateReplyReDomain getEvaluateReply(String evaluateReplyId) {
        // Only blank input is screened; a non-numeric id such as "abc" makes Integer.valueOf throw
        // NumberFormatException instead of returning null.
        if (StringUtils.isBlank(evaluateReplyId)) {
            logger.error(CODE + ".getEvaluateReply", "param is null");
            return null;
        }
        return resEvaluateReplyService.getEvaluateReply(Integer.valueOf(evaluateReplyId));
    }
    
    /**
     * 评价回复获取
     *
     * @param evaluateGoodsCode   商品评价code
     * @return ResEvaluateReplyReDomain
     */
    @RequestMapping(value = "getReplyByEGcode.json", name = "获取评价回复信息")
    @ResponseBody
    public ResEvaluateReplyReDomain getReplyByEGcode(String evaluateGoodsCode) {
        // The evaluation code is used as given, with no numeric conversion, so any non-blank
        // string reaches the service.
        if (StringUtils.isBlank(evaluateGoodsCode)) {
            logger.error(CODE + ".getReplyByEGcode", "param is null");
            return null;
        }
        return resEvaluateReplyService.getReplyByEGcode(evaluateGoodsCode);
    }


    /**
     * 评价回复修改
     *
     * @param resEvaluateReplyDomain   评价回复domain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateEvaluateReply.json", name = "更新评价回复")
    @ResponseBody
    public HtmlJsonReBean updateEvaluateReply(HttpServletRequest request ,ResEvaluateReplyDomain resEvaluateReplyDomain) {
        if (null == resEvaluateReplyDomain) {
            logger.error(CODE + ".updateEvaluateReply", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant code from the request replaces any value in the submitted domain. Unlike the
        // create path, user and member fields are left as submitted.
        resEvaluateReplyDomain.setTenantCode(this.getTenantCode(request));
        return resEvaluateReplyService.updateEvaluateReply(resEvaluateReplyDomain);
    }


    /**
     * 评价回复删除
     *
     * @param evaluateReplyId   评价回复id
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "deleteEvaluateReply.json", name = "删除评价回复")
    @ResponseBody
    public HtmlJsonReBean deleteEvaluateReply(String evaluateReplyId) {
        // Blank ids get the error bean; non-numeric ids still throw from Integer.valueOf.
        if (StringUtils.isBlank(evaluateReplyId)) {
            logger.error(CODE + ".deleteEvaluateReply", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateReplyService.deleteEvaluateReply(Integer.valueOf(evaluateReplyId));
    }


    /**
     * 评价回复分页查询
     *
     * @param request   请求参数
     * @return SupQueryResult<ResEvaluateReplyReDomain>
     */
    @RequestMapping(value = "queryEvaluateReplyPage.json", name = "查询评价回复分页列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateReplyReDomain> queryEvaluateReplyPage(HttpServletRequest request) {
        // assemMapParam may yield null; the order and fuzzy flags are added only to a non-null
        // map, and a null map still goes to the service.
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return resEvaluateReplyService.queryEvaluateReplyPage(param);
    }
    
    
    /**
     * 评价回复状态修改
     *
     * @param evaluateReplyId      评价回复id
     * @param dataState   更新后状态
     * @param oldDataState   原状态
     * @return HtmlJsonReBean
     * 
     */
    @RequestMapping(value = "updateEvaluateReplyState.json", name = "更新评价回复状态")
    @ResponseBody
    public HtmlJsonReBean updateEvaluateReplyState(String evaluateReplyId, Integer dataState, Integer oldDataState) {
        // Only the id is validated; dataState and oldDataState are forwarded as received,
        // including null.
        if (StringUtils.isBlank(evaluateReplyId)) {
            logger.error(CODE + ".updateEvaluateReplyState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateReplyService.updateEvaluateReplyState(Integer.valueOf(evaluateReplyId), dataState, oldDataState);
    }
    
    /**
     * 回复是否删除
     *
     * @param evaluateReplyId      评价回复id
     * @param del   是否删除
     * @return HtmlJsonReBean
     * 
     */
    @RequestMapping(value = "updateReplyDel.json", name = "更新评价回复删除状态")
    @ResponseBody
    public HtmlJsonReBean updateReplyDel(String evaluateReplyId, Boolean del) {
        // Both the id and the delete flag are required, since a null Boolean cannot be passed on
        // as a definite choice.
        if (StringUtils.isBlank(evaluateReplyId) || del == null) {
            logger.error(CODE + ".updateReplyDel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateReplyService.updateReplyDel(Integer.valueOf(evaluateReplyId), del);
    }
    
    /**
     * 评价回复新增 - 商品评论列表页-用户
     *
     * @param resEvaluateReplyDomain   评价回复domain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveEvaReplyForGoodsForUser.json", name = "增加评价回复 - 商品评论列表页-用户")
    @ResponseBody
    public HtmlJsonReBean saveEvaReplyForGoodsForUser(HttpServletRequest request,ResEvaluateReplyDomain resEvaluateReplyDomain) {
        // Third create endpoint with the same session-stamping flow, under its own URL for the
        // user-facing goods comment list.
        if (null == resEvaluateReplyDomain) {
            logger.error(CODE + ".saveEvaReplyForGoodsForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
		UserSession userSession = this.getUserSession(request);
		return saveEvaluateReplyOfUser(resEvaluateReplyDomain, userSession,this.getTenantCode(request));
    }
}
