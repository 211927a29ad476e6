package cn.com.qj.bff.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.io.ClassPathResource;

/**
 * Stand-in for the platform's back-end services (res, ul): one in-memory table of rows,
 * starting from the rows that backend-data.json holds under the table's name.
 */
public class BackendTable<T> {
    private final Class<T> type;
    private final String idProperty;
    private final Map<Integer, T> rows = new LinkedHashMap<>();
    private int lastId;

    public BackendTable(String name, Class<T> type, String idProperty) {
        this.type = type;
        this.idProperty = idProperty;
        ObjectMapper mapper = new ObjectMapper();
        try (InputStream in = new ClassPathResource("backend-data.json").getInputStream()) {
            for (JsonNode row : mapper.readTree(in).path(name)) {
                insert(mapper.treeToValue(row, type));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores a copy of the row's properties under the next id and answers the stored row. */
    public synchronized T insert(Object source) {
        T row = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, row);
        new BeanWrapperImpl(row).setPropertyValue(idProperty, ++lastId);
        rows.put(lastId, row);
        return row;
    }

    public synchronized T get(Integer id) {
        return rows.get(id);
    }

    /** Copies the non-null properties of the source onto the row of the source's id; null when there is none. */
    public synchronized T update(Object source) {
        BeanWrapper from = new BeanWrapperImpl(source);
        T row = rows.get((Integer) from.getPropertyValue(idProperty));
        if (null == row) {
            return null;
        }
        BeanWrapper to = new BeanWrapperImpl(row);
        for (PropertyDescriptor property : from.getPropertyDescriptors()) {
            String name = property.getName();
            Object value = from.isReadableProperty(name) ? from.getPropertyValue(name) : null;
            if (null != value && to.isWritableProperty(name)) {
                to.setPropertyValue(name, value);
            }
        }
        return row;
    }

    public synchronized boolean delete(Integer id) {
        return null != rows.remove(id);
    }

    /** Sets dataState on the row of the id, when the row is in oldDataState where one is given. */
    public synchronized boolean updateState(Integer id, Integer dataState, Integer oldDataState) {
        T row = rows.get(id);
        if (null == row) {
            return false;
        }
        BeanWrapper wrapper = new BeanWrapperImpl(row);
        if (null != oldDataState && !oldDataState.equals(wrapper.getPropertyValue("dataState"))) {
            return false;
        }
        wrapper.setPropertyValue("dataState", dataState);
        return true;
    }

    /**
     * Rows whose properties match the map's non-blank values as text (with fuzzy=true, a part of
     * a *Name property matches), newest first with order=true, one page of page (from 1) and rows.
     */
    public synchronized SupQueryResult<T> query(Map<String, Object> param) {
        boolean fuzzy = "true".equals(String.valueOf(param.get("fuzzy")));
        List<T> found = new ArrayList<>();
        for (T row : rows.values()) {
            if (matches(new BeanWrapperImpl(row), param, fuzzy)) {
                found.add(row);
            }
        }
        if ("true".equals(String.valueOf(param.get("order")))) {
            Collections.reverse(found);
        }
        SupQueryResult<T> result = new SupQueryResult<>();
        result.setTotal(found.size());
        if (!StringUtils.isBlank(param.get("page")) && !StringUtils.isBlank(param.get("rows"))) {
            int size = Integer.parseInt(param.get("rows").toString());
            int from = Math.min(found.size(), (Integer.parseInt(param.get("page").toString()) - 1) * size);
            found = found.subList(from, Math.min(found.size(), from + size));
        }
        result.setList(new ArrayList<>(found));
        return result;
    }

    private boolean matches(BeanWrapper row, Map<String, Object> param, boolean fuzzy) {
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            String name = entry.getKey();
            if (StringUtils.isBlank(entry.getValue()) || !row.isReadableProperty(name)) {
                continue;
            }
            String wanted = entry.getValue().toString();
            Object value = row.getPropertyValue(name);
            String text = null == value ? "" : value.toString();
            if (fuzzy && name.endsWith("Name") ? !text.contains(wanted) : !text.equals(wanted)) {
                return false;
            }
        }
        return true;
    }
}
