/*
 * GreenDAO entity for one play history row. The episode name list is turned into a JSON string and
 * back by the nested converter, using the app's shared Gson instance. add changes only the
 * in-memory list, so the change is stored only when the entity is saved again.
 */
package com.zj.eep.pojo;

import com.google.gson.reflect.TypeToken;
import com.zj.eep.BaseApplication;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * 一部影片的播放记录：按影片名一行，historys 为看过的剧集名
 */
@Entity
public class MovieHistory {

    /**
     * Auto-increment key; HistoryActivity sorts by it in descending order to show the latest film
     * first.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String play_name;
    @Convert(converter = HistorysConverter.class, columnType = String.class)
    private List<String> historys;

    public MovieHistory(Long id, String name, String play_name, List<String> historys) {
        this.id = id;
        this.name = name;
        this.play_name = play_name;
        this.historys = historys;
    }

    public MovieHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlay_name() {
        return play_name;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public List<String> getHistorys() {
        return historys;
    }

    public void setHistorys(List<String> historys) {
        this.historys = historys;
    }

    /**
     * Same list as getHistorys; it returns the live list, not a copy.
     */
    public List<String> getHistory() {
        return historys;
    }

    /**
     * Appends to the live list, so historys must not be null; duplicate names are not filtered
     * out.
     */
    public void add(String name) {
        historys.add(name);
    }

    /**
     * 剧集名列表以 JSON 数组存入 HISTORYS 列
     */
    public static class HistorysConverter implements PropertyConverter<List<String>, String> {

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // A null column maps to a null list rather than an empty one.
            if (databaseValue == null) {
                return null;
            }
            // TypeToken keeps the List<String> generic type so Gson builds strings, e.g.
            // ["E1","E2"] becomes a two-element list.
            return BaseApplication.mGson.fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return BaseApplication.mGson.toJson(entityProperty);
        }
    }
}
