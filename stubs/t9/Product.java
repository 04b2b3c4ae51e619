// Stand-in for the event SDK's product entry that AppInfo.addProducts lists.
package t9;

public class Product {
    public boolean hasQuantity;
    public int quantity;
    public String contentId;
    public String contentCategory;
    public String contentName;
    public String brand;
    public boolean hasPrice;
    public float price;
}
