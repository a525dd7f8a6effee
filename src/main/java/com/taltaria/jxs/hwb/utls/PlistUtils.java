/*
 * Looks up a region's display name in a plist asset. The root is an array of province
 * dictionaries, each with code, name and a cities array, and each city may have a counties array.
 * The three codes are matched level by level, and the names of the matched levels are joined with
 * no separator and returned.
 */
package com.taltaria.jxs.hwb.utls;

import android.content.Context;
import android.util.Log;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**解析plist 方法共享类
 *
 */

public class PlistUtils {
    /**
     * Each level is searched only inside the entry matched at the level above, and the first match
     * ends that level's loop. area_one must be non-null because equals is called on it, while
     * area_two and area_three are only compared once their parent level has matched.
     */
    public static String parserPlist(Context context,String plistName,String area_one,String area_two,String area_three){

        NSArray aryRoot = null;// 获取根节点，NSArray包含NSDictionary
        // try-with-resources closes the asset stream as soon as parsing ends, before any lookup;
        // every parse exception is printed and swallowed.
        try (InputStream is = context.getAssets().open(plistName)) {
            aryRoot = (NSArray) PropertyListParser.parse(is);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (PropertyListFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TAG", area_one + "-----" + area_two + "--------" + area_three);
        String[] str = new String[3];
        // The walk casts every node to NSDictionary and each cities or counties value to Object[],
        // so the asset must follow that shape.
        int len = aryRoot.count();
        for (int i = 0; i < len; i++) {
            NSObject province = aryRoot.objectAtIndex(i);// 获取每个NSDictionary对象
            String s = ((NSDictionary) province).objectForKey("code")
                    .toJavaObject().toString();
            if (area_one.equals(s)) {
                str[0] = ((NSDictionary) province).objectForKey("name")
                        .toJavaObject().toString();
                Log.i("TAG", "s:------" + s);
                Log.i("TAG", "str[0]:------" + str[0]);
                Object obj = ((NSDictionary) province)
                        .objectForKey("cities").toJavaObject();
                NSArray aryCities = NSArray.wrap((Object[]) obj);// 获取NSArray对象
                for (int j = 0; j < aryCities.count(); j++) {
                    NSObject city = aryCities.objectAtIndex(j);// 获取每个NSDictionary对象
                    String ss = ((NSDictionary) city).objectForKey(
                            "code").toJavaObject().toString();
                    if (area_two.equals(ss)) {
                        str[1] = ((NSDictionary) city).objectForKey("name")
                                .toJavaObject().toString();
                        Log.i("TAG", "ss:------" + ss);
                        Log.i("TAG", "str[1]:------" + str[1]);
                        // The counties key is checked before it is converted, so a city without
                        // counties yields a two-level name.
                        obj = ((NSDictionary) city)
                                .objectForKey("counties");
                        if (obj != null) {
                            Object obj2 = ((NSDictionary) city).objectForKey("counties").toJavaObject();
                            NSArray aryCounties = NSArray.wrap((Object[]) obj2);// 获取NSArray对象
                            for (int k = 0; k < aryCounties.count(); k++) {
                                NSObject county = aryCounties
                                        .objectAtIndex(k);// 获取每个NSDictionary对象
                                String sss = ((NSDictionary) county)
                                        .objectForKey("code").toJavaObject()
                                        .toString();
                                if (area_three.equals(sss)) {
                                    str[2] = ((NSDictionary) county)
                                            .objectForKey("name").toJavaObject()
                                            .toString();
                                    Log.i("TAG", "sss:------" + sss);
                                    Log.i("TAG", "str[2]:------" + str[2]);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        // An unmatched level leaves its slot null and adds nothing to the name.
        StringBuilder name = new StringBuilder();
        // Example: codes matching province P, city C and county X give "PCX". If only the province
        // code matches, the result is "P", and with no match at all it is empty.
        for (String level : str) if (level != null) name.append(level);
        return name.toString();
    }
}
