/*
 * Reads level data from four backend tables and changes the state of levels. Each query method
 * passes the caller's map straight to its table and returns the table's paged result. The one
 * write, updateUlLevelState, answers success or an error naming the expected old state.
 */
package cn.com.qj.bff.service.ul;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ul.ShShsettlUrateconReDomain;
import cn.com.qj.bff.domain.ul.UlLevelListReDomain;
import cn.com.qj.bff.domain.ul.UlLevelListconfReDomain;
import cn.com.qj.bff.domain.ul.UlLevelReDomain;
import cn.com.qj.bff.stub.BackendTable;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 讲明：等级设置服务：等级、等级明细、结算费率关联与明细配置，存于后台的各表
 */
@Service
public class UlLevelService {
    /**
     * Table "ul.level" keyed by ulLevelId.
     */
    private final BackendTable<UlLevelReDomain> levelTable = new BackendTable<>("ul.level",
            UlLevelReDomain.class, "ulLevelId");
    /**
     * Table "ul.levelList" keyed by ulLevelListId.
     */
    private final BackendTable<UlLevelListReDomain> levelListTable = new BackendTable<>("ul.levelList",
            UlLevelListReDomain.class, "ulLevelListId");
    /**
     * Table "ul.shsettlUratecon" keyed by shsettlUrateconId.
     */
    private final BackendTable<ShShsettlUrateconReDomain> urateconTable = new BackendTable<>("ul.shsettlUratecon",
            ShShsettlUrateconReDomain.class, "shsettlUrateconId");
    /**
     * Table "ul.levelListconf" keyed by ulLevelListconfId.
     */
    private final BackendTable<UlLevelListconfReDomain> levelListconfTable = new BackendTable<>("ul.levelListconf",
            UlLevelListconfReDomain.class, "ulLevelListconfId");

    public HtmlJsonReBean updateUlLevelState(Integer ulLevelId, Integer dataState, Integer oldDataState,
            Map<String, Object> map) {
        // A false result from updateState answers an error, e.g. "ulLevel not found in state 0".
        return levelTable.updateState(ulLevelId, dataState, oldDataState) ? new HtmlJsonReBean()
                : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "ulLevel not found in state " + oldDataState);
    }

    public SupQueryResult<UlLevelReDomain> queryUlLevelPage(Map<String, Object> map) {
        return levelTable.query(map);
    }

    public SupQueryResult<UlLevelListReDomain> queryUlLevelListPage(Map<String, Object> map) {
        return levelListTable.query(map);
    }

    public SupQueryResult<ShShsettlUrateconReDomain> queryShsettlUrateconPage(Map<String, Object> map) {
        return urateconTable.query(map);
    }

    public SupQueryResult<UlLevelListconfReDomain> queryUlLevelListconfPage(Map<String, Object> map) {
        return levelListconfTable.query(map);
    }
}
