/*
 * Holds one entry of the app list that LoadAppsTask builds from JSON objects, with name, logo,
 * link and package kept as plain strings. The package name has a setter but no getter, so only the
 * other three values can be read back through methods.
 */
package elrevia.kerliveli.netocricstar.model;

public class RadioModel {

    public static String apiBaseUrl = "http://www.appbackend.example/projects/ad_king/api/";
    public String app_name;
    public String logo;
    public String app_link;
    public String package_name;

    public String getAppLink() {
        return app_link;
    }

    public void setAppLink(String app_link) {
        this.app_link = app_link;
    }

    public String getAppName() {
        return app_name;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPackageName(String package_name) {
        this.package_name = package_name;
    }
}
