// Stands in for OSMBonusPack's KmlDocument: reads a KML/KMZ file into mKmlRoot and its styles, and writes them back as KML.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

public class KmlDocument {
    /** The document's top Document (or Folder); its items are the features of the file. Null after a failed parse. */
    public KmlFolder mKmlRoot;
    /** Shared styles by id (without '#'); a placemark's mStyle is a key here. */
    protected HashMap<String, StyleSelector> mStyles;
    private int mMaxStyleId;

    public KmlDocument() {
        mKmlRoot = new KmlFolder();
        mStyles = new HashMap<>();
    }

    public HashMap<String, StyleSelector> getStyles() {
        return mStyles;
    }

    /** The Style for id, or the normal style of a StyleMap; null when unknown. */
    public Style getStyle(String id) {
        StyleSelector s = mStyles.get(id);
        if (s instanceof StyleMap) {
            return ((StyleMap) s).getNormalStyle(this);
        }
        return s instanceof Style ? (Style) s : null;
    }

    /** Adds a style under a new id and returns that id. */
    String addStyle(StyleSelector style) {
        String id;
        do {
            id = "style" + (++mMaxStyleId);
        } while (mStyles.containsKey(id));
        mStyles.put(id, style);
        return id;
    }

    public boolean parseKMLFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return parseKMLStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            mKmlRoot = null;
            return false;
        }
    }

    /** Reads doc.kml of a KMZ, or else its first .kml entry. */
    public boolean parseKMZFile(File file) {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry kml = zip.getEntry("doc.kml");
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (kml == null && entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().toLowerCase().endsWith(".kml")) {
                    kml = entry;
                }
            }
            if (kml == null) {
                mKmlRoot = null;
                return false;
            }
            try (InputStream in = zip.getInputStream(kml)) {
                return parseKMLStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mKmlRoot = null;
            return false;
        }
    }

    /** False, and no root, for a stream that is not a KML document. */
    public boolean parseKMLStream(InputStream stream) {
        mKmlRoot = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(stream).getDocumentElement();
            if (!"kml".equals(root.getLocalName())) {
                return false;
            }
            // The first Document/Folder under <kml> becomes the root; else <kml> holds the features itself.
            Element top = root;
            for (Element e : children(root)) {
                if ("Document".equals(e.getLocalName()) || "Folder".equals(e.getLocalName())) {
                    top = e;
                    break;
                }
            }
            KmlFolder folder = new KmlFolder();
            parseFolder(top, folder);
            mKmlRoot = folder;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only names, descriptions, folders, placemarks and styles are read; other features the
     * library keeps, such as GroundOverlay and ExtendedData, are dropped here.
     */
    private void parseFolder(Element element, KmlFolder folder) {
        for (Element e : children(element)) {
            String tag = e.getLocalName();
            if ("name".equals(tag)) {
                folder.mName = e.getTextContent().trim();
            } else if ("description".equals(tag)) {
                folder.mDescription = e.getTextContent().trim();
            } else if ("Document".equals(tag) || "Folder".equals(tag)) {
                KmlFolder sub = new KmlFolder();
                parseFolder(e, sub);
                folder.mItems.add(sub);
            } else if ("Placemark".equals(tag)) {
                parsePlacemark(e, folder);
            } else if ("Style".equals(tag) || "StyleMap".equals(tag)) {
                parseStyle(e);
            }
        }
    }

    /** A MultiGeometry gives one placemark per geometry, all with the same name and style. */
    private void parsePlacemark(Element element, KmlFolder folder) {
        String name = null, description = null, style = null;
        List<KmlGeometry> geometries = new ArrayList<>();
        for (Element e : children(element)) {
            String tag = e.getLocalName();
            if ("name".equals(tag)) {
                name = e.getTextContent().trim();
            } else if ("description".equals(tag)) {
                description = e.getTextContent().trim();
            } else if ("styleUrl".equals(tag)) {
                style = styleId(e.getTextContent());
            } else if ("Style".equals(tag) || "StyleMap".equals(tag)) {
                style = parseStyle(e);
            } else {
                parseGeometry(e, geometries);
            }
        }
        // The library keeps a MultiGeometry placemark whole, with a KmlMultiGeometry as its
        // geometry, and keeps a placemark that has no geometry; here each geometry is its own
        // placemark, and a Placemark with none adds nothing to mItems.
        for (KmlGeometry geometry : geometries) {
            KmlPlacemark placemark = new KmlPlacemark();
            placemark.mName = name;
            placemark.mDescription = description;
            placemark.mStyle = style;
            placemark.mGeometry = geometry;
            folder.mItems.add(placemark);
        }
    }

    private void parseGeometry(Element element, List<KmlGeometry> out) {
        String tag = element.getLocalName();
        if ("Point".equals(tag)) {
            KmlPoint point = new KmlPoint();
            point.mCoordinates = coordinates(element);
            out.add(point);
        } else if ("LineString".equals(tag)) {
            KmlLineString line = new KmlLineString();
            line.mCoordinates = coordinates(element);
            out.add(line);
        } else if ("Polygon".equals(tag)) {
            KmlPolygon polygon = new KmlPolygon();
            for (Element e : children(element)) {
                if ("outerBoundaryIs".equals(e.getLocalName())) {
                    polygon.mCoordinates = coordinates(e);
                } else if ("innerBoundaryIs".equals(e.getLocalName())) {
                    polygon.mHoles.add(coordinates(e));
                }
            }
            out.add(polygon);
        } else if ("Track".equals(tag)) {
            // gx:Track: <when> times and <gx:coord>lon lat alt</gx:coord>
            KmlTrack track = new KmlTrack();
            for (Element e : children(element)) {
                if ("when".equals(e.getLocalName())) {
                    track.mWhen.add(e.getTextContent().trim());
                } else if ("coord".equals(e.getLocalName())) {
                    String[] v = e.getTextContent().trim().split("\\s+");
                    track.mCoordinates.add(new GeoPoint(Double.parseDouble(v[1]), Double.parseDouble(v[0]),
                            v.length > 2 ? Double.parseDouble(v[2]) : 0));
                }
            }
            out.add(track);
        } else if ("MultiGeometry".equals(tag) || "MultiTrack".equals(tag)) {
            for (Element e : children(element)) {
                parseGeometry(e, out);
            }
        }
    }

    /** Puts a Style or StyleMap into mStyles and returns its id; one without id gets a new id. */
    private String parseStyle(Element element) {
        StyleSelector selector;
        if ("StyleMap".equals(element.getLocalName())) {
            StyleMap map = new StyleMap();
            for (Element pair : children(element)) {
                String key = null, url = null;
                for (Element e : children(pair)) {
                    if ("key".equals(e.getLocalName())) {
                        key = e.getTextContent().trim();
                    } else if ("styleUrl".equals(e.getLocalName())) {
                        url = styleId(e.getTextContent());
                    } else if ("Style".equals(e.getLocalName())) {
                        url = parseStyle(e);
                    }
                }
                if (key != null) {
                    map.mPairs.put(key, url);
                }
            }
            selector = map;
        } else {
            Style style = new Style();
            for (Element e : children(element)) {
                String tag = e.getLocalName();
                if ("IconStyle".equals(tag)) {
                    style.mIconStyle = new IconStyle();
                    parseColor(e, style.mIconStyle);
                    NodeList href = e.getElementsByTagNameNS("*", "href");
                    if (href.getLength() != 0) {
                        style.mIconStyle.mHref = href.item(0).getTextContent().trim();
                    }
                } else if ("LineStyle".equals(tag)) {
                    style.mLineStyle = new LineStyle();
                    parseColor(e, style.mLineStyle);
                    for (Element c : children(e)) {
                        if ("width".equals(c.getLocalName())) {
                            style.mLineStyle.mWidth = Float.parseFloat(c.getTextContent().trim());
                        }
                    }
                } else if ("PolyStyle".equals(tag)) {
                    style.mPolyStyle = new ColorStyle();
                    parseColor(e, style.mPolyStyle);
                }
            }
            selector = style;
        }
        String id = element.getAttribute("id");
        if (id.isEmpty()) {
            return addStyle(selector);
        }
        mStyles.put(id, selector);
        return id;
    }

    private static void parseColor(Element element, ColorStyle colorStyle) {
        for (Element e : children(element)) {
            if ("color".equals(e.getLocalName())) {
                colorStyle.mColor = ColorStyle.parseKMLColor(e.getTextContent());
            }
        }
    }

    /** "#id" gives "id"; a reference into another file is kept whole. */
    private static String styleId(String url) {
        url = url.trim();
        return url.startsWith("#") ? url.substring(1) : url;
    }

    /** Points of the first <coordinates> under element: "lon,lat[,alt]" tuples split by white space. */
    private static ArrayList<GeoPoint> coordinates(Element element) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        NodeList list = element.getElementsByTagNameNS("*", "coordinates");
        if (list.getLength() == 0) {
            return points;
        }
        String text = list.item(0).getTextContent().trim().replaceAll("\\s*,\\s*", ",");
        for (String tuple : text.split("\\s+")) {
            String[] v = tuple.split(",");
            if (v.length >= 2) {
                points.add(new GeoPoint(Double.parseDouble(v[1]), Double.parseDouble(v[0]),
                        v.length > 2 ? Double.parseDouble(v[2]) : 0));
            }
        }
        return points;
    }

    private static List<Element> children(Element element) {
        List<Element> list = new ArrayList<>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    /** Writes the styles and mKmlRoot's features as one KML 2.2 Document, UTF-8. */
    public boolean saveAsKML(File file) {
        try (Writer w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            w.write("<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\">\n");
            w.write("<Document>\n");
            mKmlRoot.writeNameAndDescription(w);
            for (Map.Entry<String, StyleSelector> entry : mStyles.entrySet()) {
                entry.getValue().writeAsKML(w, entry.getKey());
            }
            for (KmlFeature item : mKmlRoot.mItems) {
                item.writeAsKML(w);
            }
            w.write("</Document>\n</kml>\n");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
