/*
 * Manages evaluation templates and their score entries through two backend tables. Template
 * inserts answer with the template code, generated when blank; single score inserts answer with
 * the new id; batch inserts stamp each entry with the template, tenant and optional channel.
 * queryUseTemplate adds dataState 1 to the caller's map. Updates, deletes and state changes answer
 * through answer, turning the table's yes or no into success or an error.
 */
package cn.com.qj.bff.service.res;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.res.ResTemplateDomain;
import cn.com.qj.bff.domain.res.ResTemplateReDomain;
import cn.com.qj.bff.domain.res.ResTemplateValuesDomain;
import cn.com.qj.bff.domain.res.ResTemplateValuesReDomain;
import cn.com.qj.bff.stub.BackendTable;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Service;

/**
 * 讲明：评价模板与评价分值服务，存于后台的模板表与分值表
 */
@Service
public class ResTemplateService {
    /**
     * Table "res.template" keyed by templateId.
     */
    private final BackendTable<ResTemplateReDomain> templateTable = new BackendTable<>("res.template",
            ResTemplateReDomain.class, "templateId");
    /**
     * Table "res.templateValues" keyed by templateValuesId.
     */
    private final BackendTable<ResTemplateValuesReDomain> valuesTable = new BackendTable<>("res.templateValues",
            ResTemplateValuesReDomain.class, "templateValuesId");

    public HtmlJsonReBean saveTemplate(ResTemplateDomain resTemplateDomain) {
        ResTemplateReDomain template = templateTable.insert(resTemplateDomain);
        if (StringUtils.isBlank(template.getTemplateCode())) {
            template.setTemplateCode(UUID.randomUUID().toString().replace("-", ""));
        }
        // Set on the record returned by insert; by ResTemplateReDomain's own note, 0 is the
        // disabled state.
        template.setDataState(0);
        return new HtmlJsonReBean(template.getTemplateCode());
    }

    public HtmlJsonReBean saveTemplateValues(ResTemplateValuesDomain resTemplateValuesDomain) {
        return new HtmlJsonReBean(valuesTable.insert(resTemplateValuesDomain).getTemplateValuesId());
    }

    public HtmlJsonReBean saveBatchTemplateValues(List<ResTemplateValuesDomain> resTemplateValuesDomainList,
            String templateCode, String channelCode, String tenantCode) {
        // An empty list inserts nothing and still answers success; a null list throws
        // NullPointerException from the loop.
        for (ResTemplateValuesDomain resTemplateValuesDomain : resTemplateValuesDomainList) {
            // These setters change the caller's own objects, so the list shows the stamped codes
            // after the call.
            resTemplateValuesDomain.setTemplateCode(templateCode);
            resTemplateValuesDomain.setTenantCode(tenantCode);
            // With a null channelCode each entry keeps whatever channelCode it already had.
            if (null != channelCode) {
                resTemplateValuesDomain.setChannelCode(channelCode);
            }
            valuesTable.insert(resTemplateValuesDomain);
        }
        return new HtmlJsonReBean();
    }

    public ResTemplateReDomain getTemplate(Integer templateId) {
        return templateTable.get(templateId);
    }

    public ResTemplateValuesReDomain getTemplateValues(Integer templateValuesId) {
        return valuesTable.get(templateValuesId);
    }

    public HtmlJsonReBean updateTemplate(ResTemplateDomain resTemplateDomain) {
        // A null result from update counts as not found.
        return answer(null != templateTable.update(resTemplateDomain), "template not found");
    }

    public HtmlJsonReBean updateTemplateValues(ResTemplateValuesDomain resTemplateValuesDomain) {
        return answer(null != valuesTable.update(resTemplateValuesDomain), "templateValues not found");
    }

    public HtmlJsonReBean deleteTemplate(Integer templateId) {
        return answer(templateTable.delete(templateId), "template not found");
    }

    public HtmlJsonReBean deleteTemplateValues(Integer templateValuesId) {
        return answer(valuesTable.delete(templateValuesId), "templateValues not found");
    }

    public SupQueryResult<ResTemplateReDomain> queryTemplatePage(Map<String, Object> param) {
        return templateTable.query(param);
    }

    public HtmlJsonReBean updateTemplateState(Integer templateId, Integer dataState, Integer oldDataState) {
        // A failure names the expected old state, e.g. "template not found in state 0"; a null old
        // state reads "in state null".
        return answer(templateTable.updateState(templateId, dataState, oldDataState),
                "template not found in state " + oldDataState);
    }

    /** 启用中的模板：map 的租户与 templateApplyTarget */
    public List<ResTemplateReDomain> queryUseTemplate(Map<String, Object> map) {
        // Writes into the caller's map, replacing any dataState already there, so the caller sees
        // 1 afterwards.
        map.put("dataState", 1);
        return templateTable.query(map).getList();
    }

    public SupQueryResult<ResTemplateValuesReDomain> queryTemplateValuesPage(Map<String, Object> param) {
        return valuesTable.query(param);
    }

    /**
     * true gives a plain success; false gives ERRORCODE with msg.
     */
    private HtmlJsonReBean answer(boolean done, String msg) {
        return done ? new HtmlJsonReBean() : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, msg);
    }
}
