package com.dalvetor.demo.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search term: type is "ordinary" (the history) or "hot"; classes is the category of a hot
 * term.
 */
@Entity
public class SearchRecordsEntity {
    @Id(autoincrement = true)
    private Long id;
    private String vtbName;
    private String type;
    private String classes;

    @Generated
    public SearchRecordsEntity(Long id, String vtbName, String type, String classes) {
        this.id = id;
        this.vtbName = vtbName;
        this.type = type;
        this.classes = classes;
    }

    @Generated
    public SearchRecordsEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVtbName() {
        return this.vtbName;
    }

    public void setVtbName(String vtbName) {
        this.vtbName = vtbName;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClasses() {
        return this.classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }
}
