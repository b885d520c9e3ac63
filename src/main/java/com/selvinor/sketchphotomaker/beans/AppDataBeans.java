package com.selvinor.sketchphotomaker.beans;

/**
 * One app of the "more apps" lists: its name and its Play package.
 */
public class AppDataBeans {

    private final String name, packageName;

    public AppDataBeans(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
