/*
 * Loads a three-level code/name hierarchy from the asset json.json and lays it out as
 * index-aligned static lists plus one flat code-to-name map. initJsonData reads the asset through
 * getJson and turns each array element into a JsonBean with parseData. It then walks every top
 * entry, its getcList entries and their getxList entries. options1Items[i], options2Items[i] and
 * options3Items[i][c] describe the same entry. All state is static and shared, so initJsonData
 * must run before the lists or getNameForCode are read.
 */
package com.lordarix.task.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.lordarix.task.bean.JsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class GetJsonDataUtil {

    //数据记录
    public static HashMap<String, String> map = new HashMap<>();
    //实际省市区地址数据
    public static ArrayList<JsonBean> options1Items = new ArrayList<JsonBean>();
    /**
     * Entry i lists the second-level items of options1Items entry i, as new CListBean objects that
     * hold only a name and a code.
     */
    public static ArrayList<ArrayList<JsonBean.CListBean>> options2Items = new ArrayList<ArrayList<JsonBean.CListBean>>();
    /**
     * Entry [i][c] holds the third-level items of city c under top entry i, and it always has at
     * least one element because of the placeholder added below.
     */
    public static ArrayList<ArrayList<ArrayList<JsonBean.CListBean.XListBean>>> options3Items = new ArrayList<ArrayList<ArrayList<JsonBean.CListBean.XListBean>>>();

    /**
     * Lines are joined without separators. On an IOException the text read so far is returned,
     * which may be empty. The asset is closed either way.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void initJsonData(Context context) {//解析数据

        // An unreadable asset gives an empty string here, so parseData returns an empty list and
        // the loops add nothing.
        String JsonData = new GetJsonDataUtil().getJson(context, "json.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<JsonBean.CListBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<JsonBean.CListBean.XListBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            map.put(jsonBean.get(i).getCode(), jsonBean.get(i).getName());

            for (int c = 0; c < jsonBean.get(i).getcList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getcList().get(c).getName();
                String code = jsonBean.get(i).getcList().get(c).getCode();

                JsonBean.CListBean cityBean = new JsonBean.CListBean();
                cityBean.setName(CityName);//添加城市
                cityBean.setCode(code);
                CityList.add(cityBean);

                map.put(cityBean.getCode(), cityBean.getName());

                //如果无地区数据，添加空对象，防止三个选项长度不匹配
                ArrayList<JsonBean.CListBean.XListBean> xList = new ArrayList<>();//该城市的所有地区列表
                if (jsonBean.get(i).getcList().get(c).getxList() == null
                        || jsonBean.get(i).getcList().get(c).getxList().size() == 0) {
                    xList.add(new JsonBean.CListBean.XListBean());
                } else {
                    // addAll copies references, so these lists share the parsed XListBean objects
                    // with those reachable from options1Items.
                    xList.addAll(jsonBean.get(i).getcList().get(c).getxList());
                }

                for (int p = 0; p < xList.size(); p++) {//遍历该城市的所有地区
                    // One map serves all three levels, so a code that repeats at any level keeps
                    // the name that was put last.
                    map.put(xList.get(p).getCode(), xList.get(p).getName());
                }
                Province_AreaList.add(xList);//添加该城市所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }


    }


    /**
     * Returns null for a code that was never put, which includes every code before initJsonData
     * has run.
     */
    public static String getNameForCode(String code) {
        return map.get(code);
    }

    public static ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // A string that is not a JSON array throws here, and the catch returns an empty list.
            // An element that is not an object makes optJSONObject return null, so toString throws
            // and the list keeps only the entries before it.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
