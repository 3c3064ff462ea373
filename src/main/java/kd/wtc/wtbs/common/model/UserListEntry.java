/*
 * One selectable row in the mobile person list, holding the person, the attendance file boid and
 * version id, and display fields, all as strings.
 */
package kd.wtc.wtbs.common.model;

/**
 * 移动端选人列表的一行（前端以JSON传递）
 */
public class UserListEntry {

    private String imgUrl;

    private String personId;

    private String name;

    private String number;

    /** 考勤档案 boid */
    private String boid;

    /** 考勤档案版本 id */
    private String id;

    private String orgName;

    /**
     * The no-argument constructor and the setters let a JSON reader rebuild entries when a
     * selection is read back.
     */
    public UserListEntry() {
    }

    /**
     * Argument order matters: boid comes before id, so swapping them would store the version id as
     * the boid.
     */
    public UserListEntry(String imgUrl, String personId, String name, String number, String boid, String id,
                         String orgName) {
        this.imgUrl = imgUrl;
        this.personId = personId;
        this.name = name;
        this.number = number;
        this.boid = boid;
        this.id = id;
        this.orgName = orgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBoid() {
        return boid;
    }

    public void setBoid(String boid) {
        this.boid = boid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
