/*
 * Parses an XML stream with a SAX parser, lets ProvinceXmlHandler collect the data, and returns
 * its province list. Parser and I/O errors propagate to the caller.
 */
package com.aw.util;

import com.aw.model.ProvinceModel;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * XMLList解析器
 *
 */
public class XmlListParser {

    public List<ProvinceModel> parseXml(InputStream inputStream) throws Exception {
        ProvinceXmlHandler xmlHandler = new ProvinceXmlHandler();

        javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
        javax.xml.parsers.SAXParser parser = factory.newSAXParser();
        parser.parse(inputStream, xmlHandler);
        return xmlHandler.getProvinces();
    }
}
