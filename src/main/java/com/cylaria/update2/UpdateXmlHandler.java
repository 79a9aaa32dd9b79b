/*
 * SAX content handler that copies the data attribute of each recognized element into one AppInfo
 * created with the handler. Matching uses the local element name, so the parser must be
 * namespace-aware, and element text is never read. Each element named imageArray adds an ImageInfo
 * built from its imageid and imagepath attributes, while a repeated scalar element overwrites the
 * earlier value. The document callbacks only delegate to DefaultHandler, and getInfo returns the
 * same object after parsing, so one handler serves one document.
 */
package com.cylaria.update2;

import com.cylaria.update.model.AppInfo;
import com.cylaria.update.model.ImageInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>
 * SAX handler that fills an {@link AppInfo} from the parsed document.
 * </p>
 * 
 */
public final class UpdateXmlHandler extends DefaultHandler {

	private AppInfo info = null;

	public UpdateXmlHandler() {
		info = new AppInfo();
	}

	public final AppInfo getInfo() {
		return info;
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// value is read for every element; when the element has no data attribute it is null, and
		// the matching setter stores that null.
		final String value = attributes.getValue("data");
		// Names are matched exactly and case-sensitively, and an element not listed below is
		// ignored.
		if (localName.equals("swid")) {
			info.setSwid(value);
		} else if (localName.equals("name")) {
			info.setName(value);
		} else if (localName.equals("filepath")) {
			info.setFilepath(value);
		} else if (localName.equals("description")) {
			info.setDescription(value);
		} else if (localName.equals("edition")) {
			info.setEdition(value);
		} else if (localName.equals("download_num")) {
			info.setDownloadNum(value);
		} else if (localName.equals("software_form")) {
			info.setSoftwareForm(value);
		} else if (localName.equals("sotfware_size")) {
			info.setSoftwareSize(value);
		} else if (localName.equals("keyword")) {
			info.setKeyword(value);
		} else if (localName.equals("usemobile")) {
			info.setUsemobile(value);
		} else if (localName.equals("language")) {
			info.setLanguage(value);
		} else if (localName.equals("hot")) {
			info.setHot(value);
		} else if (localName.equals("hits")) {
			info.setHits(value);
		} else if (localName.equals("authorid")) {
			info.setAuthorId(value);
		} else if (localName.equals("imagepath")) {
			info.setImagePath(value);
		} else if (localName.equals("createddate")) {
			info.setCreatedDate(value);
		} else if (localName.equals("modifieddate")) {
			info.setModifiedDate(value);
		} else if (localName.equals("package_name")) {
			info.setPackageName(value);
		} else if (localName.equals("recomment")) {
			info.setRecomment(value);
		} else if (localName.equals("category_name")) {
			info.setCategoryName(value);
		} else if (localName.equals("score")) {
			info.setScore(value);
		} else if (localName.equals("author_name")) {
			info.setAuthorName(value);
		} else if (localName.equals("phone")) {
			info.setPhone(value);
		} else if (localName.equals("email")) {
			info.setEmail(value);
		} else if (localName.equals("webpath")) {
			info.setWebPath(value);
		} else if (localName.equals("imageArray")) {
			final ImageInfo image = new ImageInfo();
			image.setImageId(attributes.getValue("imageid"));
			image.setImagePath(attributes.getValue("imagepath"));
			info.addImage(image);
		} else if (localName.equals("favority")) {
			info.setFavority(value);
		}
	}

}
