package com.alratia.alive.offers;

/**
 * Plain place record whose fields start as empty strings, so the getters never return null unless
 * null is set.
 */
public class PlaceInfo{
	private String name="";
	private String targetId="";
	private String dealerId="";
	private String contentId="";
	private String type="";
	private String distance="";
	private String area="";
	private String heading="";
	private String imageUrl="";
	/**
	 * Banner text of the offer feed; nothing reads it back.
	 */
	private String title="";
	private String description="";
	private String instructions="";
	
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name=name;
	}
	public String getImageUrl()
	{
		return imageUrl;
	}
	public void setImageUrl(String imageUrl)
	{
		this.imageUrl=imageUrl;
	}
	public String getHeading()
	{
		return heading;
	}
	public void setHeading(String heading)
	{
		this.heading=heading;
	}
	public String getArea()
	{
		return area;
	}
	public void setArea(String area)
	{
		this.area=area;
	}
	public String getDistance()
	{
		return distance;
	}
	public void setDistance(String distance)
	{
		this.distance=distance;
	}
	public String getType()
	{
		return this.type;
	}
	public void setType(String type)
	{
		this.type=type;
	}
	/**
	 * Content, dealer and target ids can be set here but have no getters in this class.
	 */
	public void setContentId(String contentId)
	{
		this.contentId=contentId;
	}
	public void setDealerId(String dealerId)
	{
		this.dealerId=dealerId;
	}
	public void setTargetId(String targetId)
	{
		this.targetId=targetId;
	}
	/**
	 * An offer banner is read through the place getters: getName gives the banner id (the offer
	 * a "template" banner opens), getType the banner type, getDistance the thumbnail shown in the
	 * banner pager, getArea the large image of the banner dialog, getHeading the link of a
	 * "direct" banner and getImageUrl the action type ("banner", "template", "direct", "refer").
	 */
	public void setBannerId(String bannerId)
	{
		this.name=bannerId;
	}
	public void setBannerType(String bannerType)
	{
		this.type=bannerType;
	}
	public void setThumbnail(String thumbnail)
	{
		this.distance=thumbnail;
	}
	public void setThumbnail2(String thumbnail2)
	{
		this.area=thumbnail2;
	}
	public void setLink(String link)
	{
		this.heading=link;
	}
	public void setActionType(String actionType)
	{
		this.imageUrl=actionType;
	}
	public void setTitle(String title)
	{
		this.title=title;
	}
	public void setDescription(String description)
	{
		this.description=description;
	}
	public void setInstructions(String instructions)
	{
		this.instructions=instructions;
	}

}
