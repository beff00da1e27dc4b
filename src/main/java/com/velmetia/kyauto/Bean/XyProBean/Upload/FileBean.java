/*
 * A file shared on the share server: one automation with its market entry. Serialised by Gson,
 * field names as the server sends them.
 */
package com.velmetia.kyauto.Bean.XyProBean.Upload;

public class FileBean {
    private String file_id;  // the shared automation's autoID
    private String file_type;  // a MarketEnum name
    private String file_name;
    private String file_img;  // icon string, as AutoBean.getAutoIcon()
    private String file_detail;
    private String file_password;  // encoded by FileUtils.encode, empty when none
    private int file_point;  // points it costs
    private int file_down_num;  // download count
    private String file_user;  // uploader's device ID
    private String file_time;
    private String file_data;  // the AutoBean as JSON

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_img() {
        return file_img;
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }

    public String getFile_detail() {
        return file_detail;
    }

    public void setFile_detail(String file_detail) {
        this.file_detail = file_detail;
    }

    public String getFile_password() {
        return file_password;
    }

    public void setFile_password(String file_password) {
        this.file_password = file_password;
    }

    public int getFile_point() {
        return file_point;
    }

    public void setFile_point(int file_point) {
        this.file_point = file_point;
    }

    public int getFile_down_num() {
        return file_down_num;
    }

    public void setFile_down_num(int file_down_num) {
        this.file_down_num = file_down_num;
    }

    public String getFile_user() {
        return file_user;
    }

    public void setFile_user(String file_user) {
        this.file_user = file_user;
    }

    public String getFile_time() {
        return file_time;
    }

    public void setFile_time(String file_time) {
        this.file_time = file_time;
    }

    public String getFile_data() {
        return file_data;
    }

    public void setFile_data(String file_data) {
        this.file_data = file_data;
    }
}
