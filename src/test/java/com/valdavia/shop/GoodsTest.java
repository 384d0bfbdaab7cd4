/*
 * Exercises the take-away goods screens in Robolectric: the goods list, the goods form with its
 * checks, the picture library, categories and specifications. type() and goods() write category
 * and goods rows straight into the backend tables. openGoods(), openItem() and chooseType() walk
 * the screens to the form. Screens opened for a result pass their result back through
 * returnResult, always to the activity that started them. Each test ends by checking the backend
 * rows the screens saved, alongside what the list shows.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdavia.shop.activitys.home.ChooseTypeAct;
import com.valdavia.shop.activitys.home.GoodsManageAct;
import com.valdavia.shop.activitys.home.GoodsPropertyGridActivity;
import com.valdavia.shop.activitys.home.GoodsPropertyTypeListActivity;
import com.valdavia.shop.activitys.home.PhotoGalleryAct;
import com.valdavia.shop.activitys.home.PhotoSlideAct;
import com.valdavia.shop.activitys.home.PhotoTypeListAct;
import com.valdavia.shop.activitys.home.SaleTimeAct;
import com.valdavia.shop.activitys.home.SearchPicStoreAct;
import com.valdavia.shop.activitys.home.SetTypeAct;
import com.valdavia.shop.activitys.home.UploadGoodsAct;
import com.valdavia.shop.activitys.home.WGoodsSearchAct;
import com.xtwl.city.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNumberPicker;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The take-away goods jobs: the goods list, the goods form, the picture library, categories, specifications. */
public class GoodsTest extends AppTest {

    @Test
    public void goodsListByCategoryRecommendsTakesDownAndSearches() {
        String shopId = savedShop("shop1", "pass1", true);
        // The default category gets isDefault 1. The second drinks item is created off sale, with
        // isForSale "0".
        String rice = goods(shopId, type(shopId, "默认分类", 1), "米饭", "2", "100", "1");
        String drinks = type(shopId, "饮品", 0);
        String cola = goods(shopId, drinks, "可乐", "3.5", "5", "1");
        backend.find("goods", "goodsId", cola).put("isRecommend", "1");
        goods(shopId, drinks, "雪碧", "3", "50", "0");
        GoodsManageAct manage = openGoods();
        View root = root(manage);
        // The list first shows cola, the only recommended item.
        waitFor(() -> find(root, "可乐") != null);
        // Un-recommending cola removes it from the view and stores isRecommend "0".
        clickable(row(manage, "可乐").findViewById(R.id.tuijian_btn));
        waitFor(() -> find(root, "可乐") == null);
        assertEquals("0", backend.find("goods", "goodsId", cola).getString("isRecommend"));

        clickText(root, "默认分类");
        waitFor(() -> find(root, "米饭") != null);
        // Recommending rice switches its button to the cancel label and stores isRecommend "1".
        clickable(row(manage, "米饭").findViewById(R.id.tuijian_btn));
        waitFor(() -> find(root, "取消推荐") != null);
        assertEquals("1", backend.find("goods", "goodsId", rice).getString("isRecommend"));
        // Taking rice down hides it from the on-sale list and stores isForSale "0".
        clickable(row(manage, "米饭").findViewById(R.id.up_down_btn));
        waitFor(() -> find(root, "米饭") == null);
        assertEquals("0", backend.find("goods", "goodsId", rice).getString("isForSale"));

        clickText(root, "饮品");
        waitFor(() -> find(root, "可乐") != null);
        // The off-sale drinks item is not in its category's on-sale list.
        assertNull(find(root, "雪碧"));
        // The off-sale view shows rice again after it was taken down.
        click(manage, R.id.down_layout);
        waitFor(() -> find(root, "米饭") != null);

        click(manage, R.id.right_iv);
        WGoodsSearchAct search = next(WGoodsSearchAct.class);
        type(search, R.id.search_et, "雪");
        click(search, R.id.search_tv);
        // Searching for part of the off-sale item's name shows a put-on-sale button; the search
        // must leave cola out.
        waitFor(() -> find(root(search), "上架") != null);
        assertNull(find(root(search), "可乐"));
    }

    /** Native graphics decode the picked file as the device does, for the form's preview. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addedGoodsItemIsSavedWithItsUploadedPictureAndShowsInTheList() throws IOException {
        savedShop("shop1", "pass1", true);
        GoodsManageAct manage = openGoods();
        clickText(manage, "默认分类");
        click(manage, R.id.add_goods_btn);
        UploadGoodsAct upload = next(UploadGoodsAct.class);
        pickFromAlbum(upload);
        waitFor(() -> ((ImageView) upload.findViewById(R.id.add_good_pic)).getDrawable() instanceof BitmapDrawable);
        // The preview's height must equal the dp_345 dimension once the picked picture is decoded.
        assertEquals("the picture fills its frame", upload.getResources().getDimensionPixelSize(R.dimen.dp_345),
                upload.findViewById(R.id.add_good_pic).getHeight());
        View save = upload.findViewById(R.id.save_btn);
        // Scrolls the form until the save button is visible, which shows the button sits below the
        // first screen.
        save.requestRectangleOnScreen(new Rect(0, 0, save.getWidth(), save.getHeight()), true);
        assertTrue("保存 is reached by scrolling the form", save.getGlobalVisibleRect(new Rect()));
        chooseType(upload, "默认分类");
        type(upload, R.id.good_name_et, "奶茶");
        type(upload, R.id.good_price_et, "12.5");
        type(upload, R.id.stock_tv, "100");
        type(upload, R.id.box_price_et, "1");
        click(upload, R.id.stock_time_layout);
        // Choosing 30 on the wheel shows "30分钟" on the form and is saved as stockTime "3". The
        // edit test below reads that same value back as 30 minutes.
        spin(dialog().findViewById(R.id.stock_wheel), "30");
        clickText(dialog(), "确定");
        assertEquals("30分钟", text(upload, R.id.stock_time_tv));
        click(upload, R.id.save_btn);
        waitFor(upload::isFinishing);
        assertEquals("商品添加成功", toast());

        JSONObject goods = backend.find("goods", "name", "奶茶");
        assertEquals("12.5", goods.getString("price"));
        assertEquals("100", goods.getString("qty"));
        assertEquals("1", goods.getString("boxPrice"));
        assertEquals("3", goods.getString("stockTime"));
        assertEquals("份", goods.getString("unit"));
        // The uploaded picture is stored as a URL under the shop.host system property followed by
        // /files/.
        assertTrue(goods.getString("picture").startsWith(System.getProperty("shop.host") + "/files/"));
        // Hands the form's result to the goods list, which then reloads and shows the new item.
        returnResult(manage, upload);
        waitFor(() -> find(root(manage), "奶茶") != null);
    }

    @Test
    public void editedGoodsItemShowsItsFieldsAndSavesNewPriceAndSaleTimes() {
        String shopId = savedShop("shop1", "pass1", true);
        String cola = goods(shopId, type(shopId, "默认分类", 1), "可乐", "3.5", "20", "1");
        backend.find("goods", "goodsId", cola).put("stockTime", "3");
        UploadGoodsAct upload = openItem(openGoods(), "默认分类", "可乐");
        // A stored stockTime of "3" is shown as 30 minutes.
        assertEquals("30分钟", text(upload, R.id.stock_time_tv));
        assertEquals("默认分类", text(upload, R.id.type_name_tv));

        click(upload, R.id.sale_time_layout);
        SaleTimeAct saleTime = next(SaleTimeAct.class);
        click(saleTime, R.id.choose_weekDay_layout);
        // Clicking these five days toggles them off and leaves Monday and Tuesday. The list shows
        // them as "周一、周二" and saves them as saleWeek "2,3".
        for (String day : new String[]{"周日", "周三", "周四", "周五", "周六"}) {
            clickText(dialog(), day);
        }
        clickText(dialog(), "确定");
        assertNotNull(find(root(saleTime), "周二"));
        click(saleTime, R.id.choose_sale_time_layout);
        // Start hour 10 and end hour 14 are saved as "10:00--14:00".
        spin(dialog().findViewById(R.id.start_hour), "10");
        spin(dialog().findViewById(R.id.end_hour), "14");
        clickText(dialog(), "确定");
        click(saleTime, R.id.right_tv);
        returnResult(upload, saleTime);
        assertEquals("周一、周二", text(upload, R.id.sale_week_tv));

        type(upload, R.id.good_price_et, "4");
        click(upload, R.id.save_btn);
        waitFor(upload::isFinishing);
        assertEquals("修改成功", toast());
        JSONObject goods = backend.find("goods", "goodsId", cola);
        assertEquals("4", goods.getString("price"));
        assertEquals("2,3", goods.getString("saleWeek"));
        assertEquals("10:00--14:00", goods.getString("saleTime"));
        // stockTime stays "3" because the edit never touched it.
        assertEquals("3", goods.getString("stockTime"));
    }

    @Test
    public void goodsFormRefusesMissingOrWrongFieldsAndSendsNothing() throws IOException {
        String shopId = savedShop("shop1", "pass1", true);
        GoodsManageAct manage = openGoods();
        click(manage, R.id.add_goods_btn);
        UploadGoodsAct upload = next(UploadGoodsAct.class);
        // Each refusal is cleared by filling one field. The checks come in this order: picture,
        // category, name, name with edge spaces, missing price, zero price, and a box price over
        // 99.9.
        refused(upload, "请上传图片");
        pickFromAlbum(upload);
        refused(upload, "请选择分类");
        chooseType(upload, "默认分类");
        refused(upload, "请输入商品名称");
        type(upload, R.id.good_name_et, "奶茶 ");
        refused(upload, "商品名称首尾不能输入空格");
        type(upload, R.id.good_name_et, "奶茶");
        // Stock is filled before the price check so that the missing price is the only fault left.
        type(upload, R.id.stock_tv, "10");
        refused(upload, "请输入价格");
        type(upload, R.id.good_price_et, "0");
        refused(upload, "商品价格不能为0");
        type(upload, R.id.good_price_et, "5");
        type(upload, R.id.box_price_et, "100");
        refused(upload, "打包盒价格不能超过99.9");
        assertFalse(upload.isFinishing());
        // The backend log must hold no add-goods request, so no refusal reached the server.
        assertFalse(backend.log().contains("goods/addGoodsInfo"));
        assertTrue(backend.findAll("goods", "shopId", shopId).isEmpty());
    }

    @Test
    public void libraryPictureChosenByCategoryComesBackToTheGoodsForm() {
        savedShop("shop1", "pass1", true);
        GoodsManageAct manage = openGoods();
        click(manage, R.id.add_goods_btn);
        UploadGoodsAct upload = next(UploadGoodsAct.class);
        click(upload, R.id.add_good_pic);
        clickText(dialog(), "从图片库选择");
        PhotoTypeListAct types = next(PhotoTypeListAct.class);
        waitFor(() -> find(root(types), "主食") != null);
        clickText(types, "饮品");
        waitFor(() -> find(root(types), "果汁") != null);
        clickText(types, "果汁");
        PhotoGalleryAct gallery = next(PhotoGalleryAct.class);
        RecyclerView pictures = gallery.findViewById(R.id.gallery_rv);
        // The chosen category holds two pictures; the second one is clicked.
        waitFor(() -> pictures.getChildCount() == 2);
        clickable(pictures.getChildAt(1));
        PhotoSlideAct slide = next(PhotoSlideAct.class);
        // "2/2" shows the slide opened at the second of two pictures.
        assertEquals("2/2", text(slide, R.id.pos_tv));
        click(slide, R.id.save_tv);
        // Results return one screen at a time, from slide to gallery to category list to form,
        // matching the order in which they were opened.
        returnResult(gallery, slide);
        returnResult(types, gallery);
        returnResult(upload, types);
        ImageView picture = upload.findViewById(R.id.add_good_pic);
        // The picture's tag holds the backend URL of the chosen library picture; the form uses it
        // instead of an uploaded file.
        assertEquals(backend.find("picture", "name", "西瓜汁").getString("url"), picture.getTag(R.id.upload_goods_pic_tag));
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void librarySearchFindsPicturesByNameOrSaysNoneFound() {
        // Opened without a shop or login, because the library search needs neither.
        PhotoTypeListAct types = Robolectric.buildActivity(PhotoTypeListAct.class).setup().get();
        click(types, R.id.right_iv);
        SearchPicStoreAct search = next(SearchPicStoreAct.class);
        RecyclerView pictures = search.findViewById(R.id.gallery_rv);
        type(search, R.id.search_tv, "奶茶");
        ((EditText) search.findViewById(R.id.search_tv)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> pictures.getChildCount() == 2);
        type(search, R.id.search_tv, "咖啡");
        ((EditText) search.findViewById(R.id.search_tv)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(root(search), "没有找到“咖啡”相关的图片") != null);
    }

    @Test
    public void categoriesAddedRenamedAndDeletedAreSavedAndTheirGoodsMoveToTheDefault() {
        String shopId = savedShop("shop1", "pass1", true);
        // Each type() call takes the goodsType table's size as its sort, for example 0, 1 and 2
        // for three adds into an empty table.
        String defaultType = type(shopId, "默认分类", 1);
        type(shopId, "饮品", 0);
        String dumpling = goods(shopId, type(shopId, "小吃", 0), "煎饺", "8", "50", "1");
        GoodsManageAct manage = openGoods();
        click(manage, R.id.set_type_btn);
        SetTypeAct setType = next(SetTypeAct.class);
        waitFor(() -> find(root(setType), "小吃") != null);
        click(setType, R.id.add_type_btn);
        answer("主食");
        clickText(setType, "饮品");
        answer("酒水");
        // The default category refuses deletion with a toast.
        row(setType, "默认分类").findViewById(R.id.delete_iv).performClick();
        assertEquals("默认分类不能删除", toast());
        // Deleting a category asks for confirmation in a dialog.
        row(setType, "小吃").findViewById(R.id.delete_iv).performClick();
        clickText(dialog(), "删除分类");
        click(setType, R.id.right_tv);
        waitFor(setType::isFinishing);

        List<String> names = new ArrayList<>();
        for (JSONObject type : backend.findAll("goodsType", "shopId", shopId)) {
            // Each name is prefixed with its sort number, so sorting the strings orders them by
            // sort while the numbers stay single digits.
            names.add(type.getIntValue("sort") + type.getString("name"));
        }
        names.sort(null);
        // After saving, the sorts run 1 to 3: the default stays first, the renamed category comes
        // next, and the added one is last.
        assertEquals(Arrays.asList("1默认分类", "2酒水", "3主食"), names);
        // The deleted category's item moves to the default category.
        assertEquals(defaultType, backend.find("goods", "goodsId", dumpling).getString("typeId"));
        returnResult(manage, setType);
        waitFor(() -> find(root(manage), "主食") != null && find(root(manage), "酒水") != null);
    }

    @Test
    public void specificationsChosenForAnItemAreSavedAsItsSkus() {
        String shopId = savedShop("shop1", "pass1", true);
        String cola = goods(shopId, type(shopId, "默认分类", 1), "可乐", "3.5", "20", "1");
        UploadGoodsAct upload = openItem(openGoods(), "默认分类", "可乐");
        click(upload, R.id.set_more_type);
        GoodsPropertyTypeListActivity specs = next(GoodsPropertyTypeListActivity.class);
        waitFor(() -> find(root(specs), "份量") != null);
        clickText(specs, "份量");
        GoodsPropertyGridActivity grid = next(GoodsPropertyGridActivity.class);
        waitFor(() -> find(root(grid), "小份") != null);
        clickText(grid, "大份");
        clickText(grid, "小份");
        click(grid, R.id.submit_btn);
        returnResult(specs, grid);
        returnResult(upload, specs);
        LinearLayout skus = upload.findViewById(R.id.sku_list_layout);
        // One SKU row appears for each chosen value, in the order they were clicked: the large
        // portion first.
        assertEquals(2, skus.getChildCount());
        for (int i = 0; i < 2; i++) {
            ((TextView) skus.getChildAt(i).findViewById(R.id.goods_price_et)).setText(i == 0 ? "5" : "3");
            ((TextView) skus.getChildAt(i).findViewById(R.id.goods_stock_et)).setText(i == 0 ? "10" : "20");
        }
        // Prices 5 and 3, stocks 10 and 20.
        click(upload, R.id.save_btn);
        waitFor(upload::isFinishing);

        JSONObject goods = backend.find("goods", "goodsId", cola);
        assertEquals("大份", goods.getJSONArray("list").getJSONObject(0).getString("name"));
        assertEquals("小份", goods.getJSONArray("list").getJSONObject(1).getString("name"));
        // The item's price becomes the lowest SKU price, 3, and its qty the stock sum, 10 plus 20,
        // which is 30.
        assertEquals("3", goods.getString("price"));
        assertEquals("30", goods.getString("qty"));
    }

    @Test
    public void shopSpecificationsAreAddedRenamedDeletedButPlatformOnesStay() {
        String shopId = savedShop("shop1", "pass1", true);
        GoodsManageAct manage = openGoods();
        click(manage, R.id.add_goods_btn);
        UploadGoodsAct upload = next(UploadGoodsAct.class);
        click(upload, R.id.set_more_type);
        GoodsPropertyTypeListActivity specs = next(GoodsPropertyTypeListActivity.class);
        waitFor(() -> find(root(specs), "份量") != null);
        click(specs, R.id.add_type_btn);
        answer("温度");
        click(specs, R.id.add_type_btn);
        answer("辣度");
        waitFor(() -> find(root(specs), "辣度") != null);
        // Edit mode enables the delete icons and lets a tap on a specification rename it.
        click(specs, R.id.right_tv);
        row(specs, "份量").findViewById(R.id.delete_iv).performClick();
        // The platform's portion specification refuses deletion with this toast.
        assertEquals("默认分类不能删除", toast());
        clickText(specs, "辣度");
        answer("甜度");
        waitFor(() -> find(root(specs), "甜度") != null);
        row(specs, "甜度").findViewById(R.id.delete_iv).performClick();
        clickText(dialog(), "删除分类");
        waitFor(() -> find(root(specs), "甜度") == null);
        click(specs, R.id.right_tv);
        // A second tap on the right button leaves edit mode, and its label returns to "编辑".
        waitFor(() -> "编辑".equals(text(specs, R.id.right_tv)));
        JSONObject warmth = backend.find("property", "name", "温度");
        // The first specification the shop adds is saved with sort "1".
        assertEquals("1", warmth.getString("sort"));
        assertNull(backend.find("property", "name", "甜度"));

        clickText(specs, "温度");
        GoodsPropertyGridActivity grid = next(GoodsPropertyGridActivity.class);
        waitFor(() -> find(root(grid), "＋添加") != null);
        for (String name : new String[]{"冰", "热"}) {
            clickText(grid, "＋添加");
            answer(name);
        }
        waitFor(() -> find(root(grid), "热") != null);
        // Edit mode, so tapping a value renames it instead of selecting it.
        click(grid, R.id.right_tv);
        clickText(grid, "热");
        answer("常温");
        waitFor(() -> find(root(grid), "常温") != null);
        ((View) find(root(grid), "冰").getParent()).findViewById(R.id.son_pro_del_iv).performClick();
        waitFor(() -> find(root(grid), "冰") == null);
        List<String> values = new ArrayList<>();
        // Values are backend property rows whose parentId is the specification's proId. After two
        // adds, a rename and a delete, only the renamed value is left.
        for (JSONObject value : backend.findAll("property", "parentId", warmth.getString("proId"))) {
            values.add(value.getString("name"));
        }
        assertEquals(Arrays.asList("常温"), values);
    }

    /** Saves the form, which the form refuses with this reason. */
    private static void refused(UploadGoodsAct upload, String reason) {
        // The toast checked is the latest one; refused() must follow the step it checks.
        click(upload, R.id.save_btn);
        assertEquals(reason, toast());
    }

    /** The list row that shows this text. */
    private static View row(Activity activity, String text) {
        // Climbs from the text view up to the RecyclerView's direct child. The text must lie
        // inside a RecyclerView, or the climb reaches a non-View parent and the cast fails.
        View view = find(root(activity), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The main screen's take-away dashboard opens the goods list, once it shows its first category's goods. */
    private GoodsManageAct openGoods() {
        Activity main = startMain();
        // The dashboard's goods button exists only once the main screen has loaded.
        waitFor(() -> main.findViewById(R.id.spgl_tv) != null);
        click(main, R.id.spgl_tv);
        GoodsManageAct manage = next(GoodsManageAct.class);
        RecyclerView goods = manage.findViewById(R.id.child_type_rv);
        // The goods list has no adapter until its first category's goods have loaded.
        waitFor(() -> goods.getAdapter() != null);
        return manage;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Opens the goods item of the category in the goods form, once its fields are shown. */
    private UploadGoodsAct openItem(GoodsManageAct manage, String type, String name) {
        clickText(manage, type);
        waitFor(() -> find(root(manage), name) != null);
        clickText(manage, name);
        UploadGoodsAct upload = next(UploadGoodsAct.class);
        // Waits until the form has filled in the item's name, which shows the item's fields have
        // loaded.
        waitFor(() -> name.equals(text(upload, R.id.good_name_et)));
        return upload;
    }

    /** Picks the category on the category chooser the form opens. */
    private void chooseType(UploadGoodsAct upload, String name) {
        click(upload, R.id.choose_type_layout);
        ChooseTypeAct choose = next(ChooseTypeAct.class);
        waitFor(() -> find(root(choose), name) != null);
        clickText(choose, name);
        // Returns the chosen category to the form, which then shows its name.
        returnResult(upload, choose);
        assertEquals(name, text(upload, R.id.type_name_tv));
    }

    /** Answers the album the form opens with a picture file, as the device's gallery does. */
    private void pickFromAlbum(UploadGoodsAct upload) throws IOException {
        // Opens the picture dialog and takes the album choice, then answers it with a PNG file
        // through pick.
        click(upload, R.id.add_good_pic);
        clickText(dialog(), "从相册选择");
        pick(upload, picture("dish.png"));
    }

    /** Turns the wheel to the item, as the user's scroll does. */
    private static void spin(NumberPicker wheel, String item) {
        int old = wheel.getValue();
        // Looks up the wheel position by its displayed text; the item must be among the wheel's
        // displayed values.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
    }

    /** Clicks a view with no text of its own, a list cell. */
    private static void clickable(View view) {
        view.performClick();
        // Runs the pending main-thread work so any activity the click starts is ready for next().
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Encodes a blank 60 by 60 RGB image as PNG bytes for the seeded goods pictures.
            ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            // Wrapped as unchecked so that goods() needs no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    /** A category of the shop's take-away goods, as the category screen saves it. */
    private String type(String shopId, String name, int isDefault) {
        JSONObject type = new JSONObject();
        type.put("typeId", backend.newId());
        type.put("shopId", shopId);
        type.put("shopType", "1");
        type.put("name", name);
        // isDefault is stored as an int: 1 for the default category and 0 for the others.
        type.put("isDefault", isDefault);
        type.put("sort", backend.table("goodsType").size());
        backend.table("goodsType").add(type);
        return type.getString("typeId");
    }

    /** A goods item as the goods form saves it. */
    private String goods(String shopId, String typeId, String name, String price, String qty, String isForSale) {
        JSONObject goods = new JSONObject();
        goods.put("goodsId", backend.newId());
        goods.put("shopId", shopId);
        goods.put("typeId", typeId);
        goods.put("name", name);
        // Stores the PNG through the backend and keeps the URL it returns as the picture.
        goods.put("picture", backend.file(png(), ".png"));
        goods.put("price", price);
        goods.put("qty", qty);
        goods.put("unit", "份");
        goods.put("isForSale", isForSale);
        goods.put("isRecommend", "0");
        goods.put("saleNum", "0");
        // An empty SKU list; the specifications test fills it through the form.
        goods.put("list", new JSONArray());
        backend.table("goods").add(goods);
        return goods.getString("goodsId");
    }
}
