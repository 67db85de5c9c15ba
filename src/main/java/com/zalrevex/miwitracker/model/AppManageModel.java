/*
 * Serializable app entry: item, name and IsEnable int; the constructor sets both strings empty and
 * IsEnable to 0.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class AppManageModel  implements Serializable {
    public String Item ;
    public int IsEnable ;
    public String Name ;

    public AppManageModel() {
        Item= "";
        IsEnable = 0;
        Name= "";
    }
}
