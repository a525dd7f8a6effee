/*
 * Plain holder for configuration values: a batch number, the EId, EMobile and EName values, a
 * maximum stock figure, and Android and iOS version strings with an Android package link. Fields
 * change only through the setters or the two constructors, and nothing is validated on the way in.
 */
package com.taltaria.jxs.hwb.model.agency;

public class SysConfig {
    private int Batch;
    private int EId;
    private String EMobile;
    private String EName;
    private int MaxStock;
    private String AndroidVersion;
    private String AndroidApkUrl;
    private String IOSVersion;

    /**
     * The no-argument constructor leaves the int fields at 0 and the strings at null, so the
     * object is filled field by field through the setters.
     */
    public SysConfig(){
    }

    /**
     * Sets only the two Android fields; Batch, EId and MaxStock stay 0, and EMobile, EName and
     * IOSVersion stay null.
     */
    public SysConfig(String androidVersion, String androidApkUrl) {
        this.AndroidVersion = androidVersion;
        this.AndroidApkUrl = androidApkUrl;
    }

    public int getBatch() {
        return Batch;
    }

    public void setBatch(int batch) {
        Batch = batch;
    }

    public int getEId() {
        return EId;
    }

    public void setEId(int EId) {
        this.EId = EId;
    }

    public String getEMobile() {
        return EMobile;
    }

    public void setEMobile(String EMobile) {
        this.EMobile = EMobile;
    }

    public String getEName() {
        return EName;
    }

    public void setEName(String EName) {
        this.EName = EName;
    }

    public int getMaxStock() {
        return MaxStock;
    }

    public void setMaxStock(int maxStock) {
        MaxStock = maxStock;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    public String getAndroidApkUrl() {
        return AndroidApkUrl;
    }

    public void setAndroidApkUrl(String androidApkUrl) {
        AndroidApkUrl = androidApkUrl;
    }

    public String getIOSVersion() {
        return IOSVersion;
    }

    public void setIOSVersion(String IOSVersion) {
        this.IOSVersion = IOSVersion;
    }
}
