package com.ixvoro.cash.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Known event codes as four-character strings. Leading zeros are significant, so compare as
 * strings: "0001", not 1.
 */
public class EventCodeList {

    /**
     * Public, static and mutable, so any code can change the list at runtime. ArrayList is not
     * synchronized; changing it while another thread reads it needs outside locking. contains is a
     * linear scan.
     */
    public static List<String> codes = new ArrayList<>();

    static {
        // Filled once, when the class is first loaded. The order is insertion order, not numeric:
        // "1605" comes before "1601", "1904" after "1908", and "3011" before "3001". Code that
        // relies on index or sorted order will not see a numeric sequence.
        codes.add("0001");
        codes.add("0002");
        codes.add("0003");
        codes.add("0004");
        codes.add("0005");
        codes.add("0006");
        codes.add("1001");
        codes.add("1002");
        codes.add("1003");
        codes.add("1004");
        codes.add("2000");
        codes.add("3000");
        codes.add("4000");
        codes.add("5000");
        codes.add("6000");
        codes.add("7000");
        codes.add("8000");

        codes.add("9002");
        codes.add("9003");
        codes.add("9004");
        codes.add("9005");

        codes.add("1101");
        codes.add("1102");
        codes.add("1103");
        codes.add("1104");
        codes.add("1105");
        codes.add("1201");
        codes.add("1202");
        codes.add("1203");
        codes.add("1204");
        codes.add("1205");
        codes.add("1300");
        codes.add("1301");
        codes.add("1401");
        codes.add("1402");

        codes.add("1501");
        codes.add("1502");
        codes.add("1503");
        codes.add("1504");
        codes.add("1505");
        codes.add("1506");
        codes.add("1507");
        codes.add("1508");
        codes.add("1509");
        codes.add("1510");
        codes.add("1511");
        codes.add("1512");
        codes.add("1513");
        codes.add("1514");
        codes.add("1515");
        codes.add("1516");
        codes.add("1517");
        codes.add("1518");
        codes.add("1106");
        codes.add("1107");
        codes.add("1108");
        codes.add("1109");
        codes.add("1110");
        // These five codes are the ones GiftBoxReporter's ad switch produces. The sixth code,
        // "1606", is added further down.
        codes.add("1605");
        codes.add("1603");
        codes.add("1604");
        codes.add("1601");
        codes.add("1602");
        codes.add("0007");
        codes.add("9006");
        codes.add("9007");

        codes.add("1520");
        codes.add("1521");
        codes.add("1522");
        codes.add("1523");
        codes.add("1524");
        codes.add("1525");
        codes.add("1526");
        codes.add("1527");
        codes.add("1528");
        codes.add("1529");
        codes.add("1530");
        codes.add("1531");
        codes.add("1532");
        codes.add("1533");
        codes.add("1534");
        codes.add("1535");
        codes.add("1536");
        codes.add("1537");

        codes.add("1701");
        codes.add("1702");
        codes.add("1703");
        codes.add("1704");
        codes.add("1705");
        codes.add("1706");
        codes.add("1707");
        codes.add("1708");
        codes.add("1709");
        codes.add("1710");
        codes.add("1711");
        codes.add("1801");
        codes.add("1802");
        codes.add("1803");
        codes.add("1804");
        codes.add("1805");
        codes.add("1806");
        codes.add("1807");
        codes.add("1808");

        codes.add("1538");
        codes.add("1538");
        codes.add("1539");
        codes.add("1540");
        codes.add("1541");

        codes.add("1901");
        codes.add("1902");
        codes.add("1903");
        codes.add("1905");
        codes.add("1906");
        codes.add("1907");
        codes.add("1908");
        codes.add("1904");
        codes.add("1909");
        codes.add("1911");
        codes.add("1912");
        codes.add("1913");
        codes.add("1915");
        codes.add("1916");
        codes.add("1919");
        codes.add("1921");
        codes.add("1924");
        codes.add("1925");

        codes.add("2001");
        codes.add("2002");
        codes.add("2004");
        codes.add("2007");
        codes.add("2008");

        codes.add("3011");
        codes.add("3001");
        codes.add("3002");
        codes.add("3004");
        codes.add("0008");
        codes.add("3005");
        codes.add("3006");
        codes.add("3007");
        codes.add("3008");

        // Completes the 1601–1606 set used by the ad switch in GiftBoxReporter, for
        // "tag_receive_gold_ad".
        codes.add("1606");

        codes.add("1926");
        codes.add("1927");
        codes.add("1928");
        codes.add("1929");
        codes.add("1930");
        codes.add("1931");
        codes.add("1932");
        codes.add("1933");
        codes.add("1934");
        codes.add("1935");
        codes.add("1936");
        codes.add("1937");
        codes.add("1938");
        codes.add("1939");
        codes.add("1940");
        codes.add("1941");
        codes.add("1942");
        codes.add("1943");
        codes.add("1944");
        codes.add("1945");
        codes.add("1946");
        codes.add("1947");
        codes.add("1948");
        codes.add("1949");

        codes.add("2003");
        codes.add("1950");
        codes.add("1951");

        codes.add("3009");
        codes.add("3010");

        codes.add("2101");
        codes.add("2102");
        codes.add("2103");
    }

}
