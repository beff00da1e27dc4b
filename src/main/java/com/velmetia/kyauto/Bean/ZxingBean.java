/*
 * Content of the app's QR codes, as JSON. type is ActionData.ZXING_TYPE_USER (a user: brand,
 * model and ID) or ActionData.ZXING_TYPE_AUTO (shared automations: the file type, e.g.
 * ActionData.File_AutoList, the ID it was uploaded under, and its name).
 */
package com.velmetia.kyauto.Bean;

public class ZxingBean {
    private String type;
    private String userBrand;
    private String userModel;
    private String userID;
    private String fileType;
    private String fileID;
    private String fileName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
