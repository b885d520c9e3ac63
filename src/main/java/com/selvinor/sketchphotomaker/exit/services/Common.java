package com.selvinor.sketchphotomaker.exit.services;

import com.selvinor.sketchphotomaker.beans.AppDataBeans;

import java.util.ArrayList;

/**
 * The "more apps" lists of the home screen, filled by MainActivity when it starts.
 */
public class Common {

    public static ArrayList<AppDataBeans> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> withBannersArrayList = new ArrayList<>();
}
